/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package common

import android.widget.Toast
import app.context.AppContextProvider

object ToastHelper {
    fun show(msg: String) {
        Toast.makeText(AppContextProvider.getApplication(), msg, Toast.LENGTH_SHORT).show()
    }
}
