package app.train.addworkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import textformat.setTextWithArgs
import logging.AppLogger
import train.search.TrainingItem
import databinding.ItemTrainingBinding
import numbers.NumberFormatter
import java.math.BigDecimal
import java.math.BigInteger

class TrainingsAdapter : ListAdapter<TrainingItem, TrainingsAdapter.TrainingViewHolder>(TrainingItem.diffCallback) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingViewHolder {
    // The parent is passed as the root, and this call takes no attach flag.
    val binding = ItemTrainingBinding.inflate(LayoutInflater.from(parent.context), parent)
    return TrainingViewHolder(binding)
  }

  override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) {
    val training = getItem(position)
    // A null item at this position is logged and the holder is left unbound.
    if (training != null) {
      holder.binding.apply {
        // The formatted duration is parsed back into a BigDecimal. The text must therefore be a
        // plain number, or toBigDecimal throws.
        val duration = NumberFormatter.format(training.duration)
        val durationFormatted = duration
          .toBigDecimal()
          .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
          .toPlainString()
        titleText.text = training.contentTitle
        durationText.setTextWithArgs(R.string.title_two_arguments, durationFormatted)
      }
    } else AppLogger.warn("Training/Lesson not found for the position: $position")
  }

  class TrainingViewHolder(val binding: ItemTrainingBinding) : RecyclerView.ViewHolder(binding.root)
}
