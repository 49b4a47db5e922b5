/*
 * A TextWatcher that clears and disables a TextInputLayout's error on every text change. A
 * validation message therefore disappears as soon as the user starts editing.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class InputLayoutErrorClearer(
    private val inputLayout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?){
        // No-op
    }
}
