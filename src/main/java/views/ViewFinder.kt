package views

import android.view.View

/** Looks a view of an inflated layout up by id, as the screens that bind their views by hand do. */
object ViewFinder {
    /**
     * Searches view and its descendants; null when no view has the id.
     */
    @JvmStatic
    fun find(id: Int, view: View): View? = view.findViewById(id)
}
