package app.ui

import android.widget.ImageView
import app.di.NetworkModule
import coil.load

/**
 * Loads the content image `<name><extension>` (".svg" icons, ".jpg" photos) from the content
 * server's images/ folder into this view, showing [placeholder] while loading and on failure.
 */
fun ImageView.load(name: String, extension: String, placeholder: Int) {
    // "images/" is appended directly, so the content URL must end with a slash, e.g. "sun" and
    // ".svg" give …/images/sun.svg.
    load(NetworkModule.contentUrl() + "images/" + name + extension) {
        placeholder(placeholder)
        error(placeholder)
    }
}

/** The same loader, called as ImageLoader.load(view, …). */
object ImageLoader {
    /**
     * Lets Java callers use ImageLoader.load without going through INSTANCE.
     */
    @JvmStatic
    fun load(view: ImageView, name: String, extension: String, placeholder: Int) =
        view.load(name, extension, placeholder)
}
