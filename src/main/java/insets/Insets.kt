package insets

import android.view.View
import app.ui.insets.applyBottomInsets as bottomInsets

/** Pads the view's bottom by the navigation bar's inset (app.ui.insets), as some screens import it. */
fun View.applyBottomInsets() = bottomInsets()
