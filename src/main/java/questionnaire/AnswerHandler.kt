package questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.databinding.QuestionnaireItemBinding
import com.velvevia.feature.stats.mentalfitnessquestionnaire.QuestionnaireItem

/**
 * The questionnaire's rows: each shows a category's title and question and a rating bar, enabled
 * once the category before it is answered; a rating is handed to [onAnswer].
 */
class AnswerHandler(@JvmField val onAnswer: (QuestionnaireItem, Int) -> Unit) :
    ListAdapter<QuestionnaireItem, AnswerHandler.ItemViewHolder>(QuestionnaireItem.diffCallback) {

    class ItemViewHolder(val binding: QuestionnaireItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Not attached here: RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(QuestionnaireItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            title.setText(item.titleRes)
            description.setText(item.descriptionRes)
            // A disabled bar takes no rating, which keeps categories answered in order.
            ratingBar.isEnabled = item.isEnabled
            // The listener is set again on every bind, so a recycled row reports its current item,
            // not one it showed before.
            ratingBar.setOnSelectionMadeListener { value -> AnswerObserver(this@AnswerHandler, item).invoke(value) }
        }
    }
}
