/*
 * Shows each drawable that the load callbacks pass in on an ImageView and ties animated drawables
 * to a lifecycle. onStart and onStop set isStarted and start or stop the current Animatable.
 * setDrawable stops the old animation, swaps the drawable and applies the current state. Two
 * targets count as equal when they wrap the same ImageView.
 */
package ui.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageViewTarget(val imageView: ImageView) : DefaultLifecycleObserver, ImageLoadCallbacks {
    var isStarted = false
    override fun onLoadStarted(drawable: Drawable?) = setDrawable(drawable)

    override fun onLoadFailed(drawable: Drawable?) = setDrawable(drawable)

    override fun onLoadCleared(drawable: Drawable?) = setDrawable(drawable)

    /**
     * equals and hashCode both rest on imageView alone, which keeps them consistent with each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && imageView == other.imageView
    }

    fun startOrStopAnimation() {
        // A drawable that is not Animatable, or a null drawable, is left alone.
        val animatable = imageView.drawable as? Animatable ?: return
        if (isStarted) animatable.start() else animatable.stop()
    }

    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        startOrStopAnimation()
    }
    override fun hashCode(): Int = imageView.hashCode()

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        startOrStopAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        startOrStopAnimation()
    }
}
