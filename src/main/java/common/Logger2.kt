/*
 * Writes debug or info messages to Logcat, under the Logger2 tag unless a tag is given.
 */
package common

import android.util.Log

object Logger2 {
    private const val TAG = "Logger2"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }
}
