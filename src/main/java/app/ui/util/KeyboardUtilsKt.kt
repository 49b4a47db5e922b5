/*
 * Hides the soft keyboard attached to this view's window. It does nothing when the context or the
 * input service is missing.
 */
package app.ui.util

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.hideKeyboard() {
    context?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }?.let {
        it.hideSoftInputFromWindow(windowToken, 0)
    }
}
