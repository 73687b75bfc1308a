package ext

import android.view.View

object ViewUtils {
    /** VISIBLE when visible, GONE otherwise. */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
