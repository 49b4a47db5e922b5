package app.ui.carousel

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.R
import kotlin.math.abs

/**
 * Lays pages side by side with neighbours peeking in from the edges.
 */
class CarouselPageTransformer(resources: Resources) :
    ViewPager2.PageTransformer {

    // Get common sizes
    @JvmField
    val pageMargin = resources.getDimensionPixelOffset(R.dimen.tab_height)
    @JvmField
    val peekOffset = resources.getDimensionPixelOffset(R.dimen.tab_height)

    /**
     * At position 0 the page stays in place at full size; at ±1 it shifts by one peek-plus-margin
     * step and scales to 0.9.
     */
    override fun transformPage(view: View, position: Float) {
        // Setting the translation will move the view left or right
        view.translationX = -(2 * peekOffset + pageMargin) * position
        // Scaling changes the size. For the focused item it will be 1, for other items it
        // shrinks down to no less than 0.9
        val scaleFactor = (1 - abs(position)).coerceAtLeast(0.9f)
        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
    }
}
