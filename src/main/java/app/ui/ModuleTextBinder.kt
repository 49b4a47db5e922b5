package app.ui

import android.widget.TextView
import androidx.annotation.StringRes

/** Sets a text view's text to a string resource formatted with its arguments. */
object ModuleTextBinder {
    fun bind(target: TextView, @StringRes resId: Int, vararg args: Any?) = bindText(target, resId, args)

    /**
     * For exactly two arguments Kotlin picks this overload over the vararg one.
     */
    fun bind(target: TextView, @StringRes resId: Int, arg1: Any?, arg2: Any?) = bindText(target, resId, arrayOf(arg1, arg2))
}
