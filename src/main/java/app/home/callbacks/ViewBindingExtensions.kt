package app.home.callbacks

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import coil.load

/** Sets this text to the string [textRes] formatted with [arg]. */
fun TextView.bindText(@StringRes textRes: Int, arg: Any?) {
    // arg fills the string's placeholder; a null arg formats as "null" under %s.
    text = context.getString(textRes, arg)
}

/**
 * Loads the icon [name][extension] from the content storage, showing [placeholder] while it loads
 * and when it can't be had.
 */
fun ImageView.loadIcon(name: String, extension: String, @DrawableRes placeholder: Int) {
    // The name and extension are joined with no separator, e.g. "calm" and ".png" give
    // Icons/calm.png.
    load("https://storage.example/data/Icons/$name$extension") {
        placeholder(placeholder)
        error(placeholder)
    }
}
