/*
 * A list row view that inflates its own layout, shows a challenge's title and description, and
 * keeps two view flags, checked and expanded. setDailyChallenge feeds setChecked, which dims the
 * text. setExpanded works on its own, switching the description between one ellipsized line and
 * the full text.
 */
package com.velvevia.feature.stats.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvevia.databinding.DailyChallengeItemBinding
import app.model.DailyChallenge
import com.velvevia.feature.stats.R

/**
 * Simple FrameLayout that displays the daily challenge row
 */
class DailyChallengeListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DailyChallengeItemBinding
    /**
     * Public field; writing it directly changes no view, so use setChecked to keep the icon and
     * the text in step.
     */
    @JvmField var checked = false
    private var expanded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.daily_challenge_item, this)
        // Inflating with this view as root attaches the layout's children here, so bind must run
        // after inflate.
        binding = DailyChallengeItemBinding.bind(this)

        // Gives the layout editor preview sample content.
        if (isInEditMode) {
            setDailyChallenge(
                DailyChallenge(
                    "1",
                    "Set a meditation goal for yourself, such as a daily streak or other measurable results.",
                    "YOUR GOAL",
                    1L,
                    false
                )
            )
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.ivCheck.isSelected = this.checked
        val alpha = if (this.checked) {
            0.5f
        } else {
            1.0f
        }
        binding.title.alpha = alpha
        binding.description.alpha = alpha
    }

    /**
     * Declared after the init block, so binding is already assigned when this initializer runs.
     */
    val ivCheck: ImageView = binding.ivCheck

    fun setDailyChallenge(challenge: DailyChallenge?) {
        // A null challenge leaves the row's previous content as it was.
        if (challenge == null) {
            return
        }
        binding.title.text = challenge.title
        binding.description.text = challenge.description
        setChecked(challenge.isCompleted)
    }

    /**
     * Expand the challenge description into multiple lines; collapsed it is a single ellipsized line
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.description.isSingleLine = !this.expanded
        binding.description.ellipsize =
            if (this.expanded) null else TextUtils.TruncateAt.END
    }

}
