/*
 * Wraps the inflated grow_home layout and looks up its toolbar, icon, four text views and list
 * once, so screens reach them as fields. inflate creates the view and hands it to bind, which does
 * the lookups; the root must be a LinearLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R

/** View binding of layout grow_home (hand-written: stats home screen). */
class GrowHomeBinding private constructor(
    val root: LinearLayout,
    val toolbar: Toolbar,
    val icon: ImageView,
    val moduleName: TextView,
    val percent: TextView,
    val minutes: TextView,
    val streak: TextView,
    val rvList: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GrowHomeBinding {
            // Inflating with attachToParent false returns the layout's own root, not the parent,
            // which bind needs; the view is then added to the parent by hand on the next line.
            val view = inflater.inflate(R.layout.grow_home, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): GrowHomeBinding = GrowHomeBinding(
            view as LinearLayout,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.icon),
            view.requireViewById(R.id.module_name),
            view.requireViewById(R.id.percent),
            view.requireViewById(R.id.minutes),
            view.requireViewById(R.id.streak),
            view.requireViewById(R.id.rv_list),
        )
    }
}
