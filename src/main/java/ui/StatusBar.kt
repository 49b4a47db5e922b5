package ui

import androidx.fragment.app.Fragment
import app.ui.util.setDarkStatusBarColor as dark

/** The dark system bars of app.ui.util, as some screens import them. */
fun Fragment.setDarkStatusBarColor() = dark()
