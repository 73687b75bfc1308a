package com.norvovia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/**
 * Shows an H5 topic page in a dialog.
 */
class H5TopicDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            loadUrl(requireArguments().getString(ARG_URL) ?: "about:blank")
        }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = H5TopicDialog().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
