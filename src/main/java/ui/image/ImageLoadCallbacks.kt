/*
 * Image-load callbacks whose empty default bodies let implementers override only some of them.
 */
package ui.image

import android.graphics.drawable.Drawable

interface ImageLoadCallbacks {

    fun onLoadStarted(drawable: Drawable?): Unit {}

    fun onLoadFailed(drawable: Drawable?): Unit {}

    fun onLoadCleared(drawable: Drawable?): Unit {}
}
