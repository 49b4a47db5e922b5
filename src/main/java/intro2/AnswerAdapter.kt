/*
 * Shows a list of answers in which one row at a time is selected. The selected position is kept in
 * the adapter, not in the items. A click reports the tapped answer to the caller, moves the
 * selection, then redraws the old and new rows so that onBindViewHolder repaints their selected
 * state.
 */
package intro2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.AnswerItemBinding

class AnswerAdapter(private val onItemClick: (IntroQuestionnaireItem) -> Unit) :
    ListAdapter<IntroQuestionnaireItem, AnswerAdapter.AnswerViewHolder>(IntroQuestionnaireItem.DIFF_CALLBACK) {

    /**
     * NO_POSITION here means no row has been chosen yet, so no row binds as selected.
     */
    private var selectedIndex = RecyclerView.NO_POSITION
    private var previousIndex = RecyclerView.NO_POSITION

    inner class AnswerViewHolder(val binding: AnswerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AnswerItemBinding.inflate(inflater, parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = getItem(position)
        val isSelected = position == selectedIndex

        holder.binding.answerText.text = item.answer
        holder.binding.answerCheck.isSelected = isSelected
        holder.binding.answerLayout.isSelected = isSelected

        holder.binding.root.setOnClickListener {
            // isSelected was captured at bind time, so the flag sent is the row's state before
            // this click.
            val clickedItem = IntroQuestionnaireItem(item.answer, isSelected)
            onItemClick(clickedItem)

            previousIndex = selectedIndex
            // The listener outlives this bind, so the current position is read from the holder
            // rather than the captured position, in case the row has moved.
            selectedIndex = holder.bindingAdapterPosition

            notifyItemChanged(previousIndex)
            notifyItemChanged(selectedIndex)
        }
    }

}
