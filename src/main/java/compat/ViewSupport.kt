package compat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** View compatibility calls under the names the screens use. */
object ViewSupport {
    object Listeners {
        /**
         * Passing null removes the insets listener set before on the view.
         */
        fun setWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
