/*
 * Shows trainings as rows of title and formatted duration; TrainingItem.DIFF compares items, so a
 * newly submitted list updates rows by diff.
 */
package app.train.addworkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevia.R
import logging.AppLogger
import train.search.TrainingItem
import com.velvevia.databinding.ItemTrainingBinding
import java.math.BigDecimal
import java.math.BigInteger

class TrainingsAdapter : ListAdapter<TrainingItem, TrainingsAdapter.TrainingViewHolder>(TrainingItem.DIFF) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingViewHolder {
    // The parent only supplies layout params; the RecyclerView attaches the row itself.
    val binding = ItemTrainingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TrainingViewHolder(binding)
  }

  override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) {
    val training = getItem(position)
    // A null item is only logged; the row's views are left unbound.
    if (training != null) {
      // Zero gets scale 0, so "0.00" shows as "0", and toPlainString avoids exponent form, so
      // "10.0" strips to 1E+1 yet shows as "10".
      holder.binding.apply {
        // A plain-number duration loses its trailing zeros ("12.50" shows as "12.5"); any other
        // text is shown as it is.
        val durationFormatted = training.duration
          .toBigDecimalOrNull()
          ?.let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
          ?.toPlainString() ?: training.duration
        titleText.text = training.contentTitle
        durationText.text = root.context.getString(R.string.title_two_arguments, durationFormatted)
      }
    } else AppLogger.warn("Training/Lesson not found for the position: $position")
  }

  /**
   * Keeps the row binding so onBindViewHolder can set its views directly.
   */
  class TrainingViewHolder(val binding: ItemTrainingBinding) : RecyclerView.ViewHolder(binding.root)
}
