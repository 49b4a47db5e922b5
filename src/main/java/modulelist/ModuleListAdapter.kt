/*
 * Binds a list of section headers and module rows to a RecyclerView, diffing submitted lists with
 * ModuleItem's callback. Each item's viewType picks both the holder built in onCreateViewHolder
 * and the branch in onBindViewHolder, so these must stay matched to the 0 and 1 that ModuleItem's
 * subclasses pass. Module rows show progress, a current-training badge and either a foundational
 * label or a day count.
 */
package modulelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.load
import com.velvevia.R
import g3.ModuleTextBinder
import m3.ModuleCardBinding
import x2.SectionBinding

class ModuleListAdapter(@JvmField val clickListener: ModuleClickHandler) :
    ListAdapter<ModuleItem, RecyclerView.ViewHolder>(ModuleItem.DIFF_CALLBACK) {

    companion object {
        private const val SECTION_VIEW = 0
        private const val LIST_ITEM_VIEW = 1
    }

    /**
     * Reads the type from the item itself, so it must equal SECTION_VIEW or LIST_ITEM_VIEW or
     * creation and binding throw.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            SECTION_VIEW -> {
                val sectionItem = item as ModuleItem.SectionItem
                val sectionHolder = holder as SectionViewHolder
                with(sectionHolder.binding) {
                    title.setText(sectionItem.titleResId)
                    ModuleTextBinder.bind(subtitle, sectionItem.subtitleResId, sectionItem.startDay, sectionItem.endDay)
                }
            }
            LIST_ITEM_VIEW -> {
                val listItem = item as ModuleItem.ListItem
                val listHolder = holder as ModuleViewHolder
                val module = listItem.module
                with(listHolder.binding) {
                    titleText.text = module.title
                    icon.load(module.iconName, ".svg", R.drawable.ic_module_placeholder)
                    currentBadge.isVisible = listItem.isCurrentTraining
                    currentLabel.isVisible = listItem.isCurrentTraining
                    // Progress runs from 0 to the module's day count, so 2 completed out of 5 days
                    // fills two fifths of the bar.
                    progressIndicator.max = module.days.size
                    progressIndicator.progress = listItem.totalTrainingsCompleted
                    root.setOnClickListener(ModuleItemClickListener(this@ModuleListAdapter, listItem))

                    // Both branches set every view they touch, because a recycled holder keeps the
                    // state of the row it bound before.
                    if (module.foundational) {
                        foundationalLabel.isVisible = true
                        // The number is the holder's adapter position, which counts section rows
                        // too: with the header at 0, the first foundational module shows 1.
                        ModuleTextBinder.bind(foundationalLabel, R.string.foundational_label, listHolder.bindingAdapterPosition.toString())
                        background.setBackgroundColor(ContextCompat.getColor(root.context, R.color.inverse_surface))
                        daysText.isVisible = false
                    } else {
                        val daysString = module.days.size.toString()
                        foundationalLabel.isVisible = false
                        background.setBackgroundColor(ContextCompat.getColor(root.context, R.color.background))
                        daysText.isVisible = true
                        ModuleTextBinder.bind(daysText, R.string.days, daysString)
                    }
                }
            }
            else -> throw IllegalArgumentException("View type not found")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        SECTION_VIEW -> {
            // Inflated with attachToRoot false because RecyclerView adds the holder's view itself.
            val binding = SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SectionViewHolder(binding)
        }
        LIST_ITEM_VIEW -> {
            val binding = ModuleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ModuleViewHolder(binding)
        }
        else -> throw IllegalArgumentException("View type not found")
    }


    inner class ModuleViewHolder(val binding: ModuleCardBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SectionViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)
}
