package com.norvovia.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvovia.R
import com.norvovia.ui.fragment.GuidanceWeChatFragment

/**
 * Hosts the WeChat login guidance over the home screen while nobody is logged in.
 */
class GuidanceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, GuidanceWeChatFragment())
                .commit()
        }
    }
}
