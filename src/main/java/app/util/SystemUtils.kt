/*
 * Hides the soft keyboard of whatever window a Context leads to, through the input method manager.
 */
package app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.ui.getWindow

object SystemUtils {
    /**
     * Hides the soft keyboard of the context's window, if it has one.
     */
    fun hideKeyboard(context: Context) {
        // Does nothing for a context with no window, such as an application context.
        val view = context.getWindow()?.decorView ?: return
        context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
