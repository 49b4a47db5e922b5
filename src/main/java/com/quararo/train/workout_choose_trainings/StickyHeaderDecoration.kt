/*
 * Draws a pinned section header over a RecyclerView on every frame. It takes the top visible
 * child's adapter position, asks the listener for that item's header, then inflates, binds,
 * measures and lays out a fresh header view. If the child under the header's bottom edge is itself
 * a header row, the pinned header is drawn shifted up so the next header pushes it off; otherwise
 * it is drawn at the top. StickyHeaderListener supplies the position mapping and the binding.
 */
package com.quararo.train.workout_choose_trainings

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R

class StickyHeaderDecoration(private val listener: StickyHeaderListener) :
    RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child that is being removed or not yet bound has no adapter position, so nothing is
        // drawn this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The header view is never attached to the parent, so it has to be measured and laid out
        // by hand before it is drawn or its bottom is used.
        val headerView = getHeaderViewForItem(topChildPosition, parent)
        fixLayoutSize(parent, headerView)
        val childInContact = getChildInContact(parent, headerView.bottom)
        if (childInContact != null) {
            val childPosition = parent.getChildAdapterPosition(childInContact)
            if (listener.isHeaderPosition(childPosition)) {
                moveHeader(c, headerView, childInContact)
                return
            }
        }

        drawHeader(c, headerView)
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderIndex(itemPosition)
        val header = inflate(parent, R.layout.section_row)
        listener.bindHeader(headerPosition, header)
        return header
    }

    private fun drawHeader(c: Canvas, header: View) {
        val save = c.save()
        // The header is drawn at the canvas origin, the top of the list.
        c.translate(0f, 0f)
        try {
            header.draw(c)
        } finally {
            c.restoreToCount(save)
        }
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        val save = c.save()
        // Example: with a header height of 48 and the next header's top at 30, the translation is
        // -18, so the pinned header's bottom meets the next header's top.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())

        try {
            currentHeader.draw(c)
        } finally {
            c.restoreToCount(save)
        }
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Picks the first child whose vertical span holds the contact point, with the top
            // inclusive and the bottom exclusive; it returns null when the point falls in a gap.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                childInContact = child
                break
            }
        }

        return childInContact
    }

    private fun inflate(parent: RecyclerView, @LayoutRes layoutResId: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Width is forced to the parent's width, while height is UNSPECIFIED so the header takes
        // its content height; getChildMeasureSpec subtracts the parent's padding.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )

        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )

        view.measure(childWidth, childHeight)

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * getHeaderIndex maps an item's position to its header's position, isHeaderPosition tells
     * whether a row is a header, and bindHeader fills the inflated view for a header position.
     */
    interface StickyHeaderListener {
        fun getHeaderIndex(position: Int): Int
        fun isHeaderPosition(position: Int): Boolean
        fun bindHeader(position: Int, headerView: View)
    }
}
