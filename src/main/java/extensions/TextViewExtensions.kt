@file:JvmName("TextViewExtensions")

package extensions

import android.widget.TextView
import androidx.annotation.StringRes

/** Sets the text to the string resource formatted with [args]. */
fun TextView.bindTextKeyed(@StringRes res: Int, vararg args: Any?) {
    // Extra args beyond the resource's placeholders are ignored, while too few make formatting
    // throw.
    text = context.getString(res, *args)
}

/** Same as [bindTextKeyed]: sets the text to the formatted string resource. */
fun TextView.bind(@StringRes res: Int, vararg args: Any?) {
    text = context.getString(res, *args)
}
