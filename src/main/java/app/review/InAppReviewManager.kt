package app.review

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Hands out Play's in-app review manager; the training player asks it for a review flow after
 * the 3rd, 30th and 75th completed training.
 */
class InAppReviewManager(private val context: Context) {
    /**
     * Each call builds a new manager, so the review flow's request and launch should use the same
     * one.
     */
    fun getDappReviewManager(): ReviewManager = ReviewManagerFactory.create(context)
}
