/*
 * Models the module list's rows as either section headers or module rows, each carrying the view
 * type the adapter switches on.
 */
package modulelist

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import com.library.data.model.Module

sealed class ModuleItem (open val viewType: Int){
    data class ListItem(val module: Module, var totalTrainingsCompleted: Int = 0, var isCurrentTraining: Boolean = false): ModuleItem(1)
    data class SectionItem(@StringRes val titleResId: Int, @StringRes val subtitleResId: Int, val startDay: String, val endDay: String): ModuleItem(0)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ModuleItem>() {
            // Both checks use data-class equality, so any field change, including the var progress
            // fields, makes DiffUtil treat the row as a different item.
            override fun areItemsTheSame(oldItem: ModuleItem, newItem: ModuleItem): Boolean  = oldItem == newItem

            override fun areContentsTheSame(oldItem: ModuleItem, newItem: ModuleItem): Boolean = oldItem == newItem
        }
    }
}
