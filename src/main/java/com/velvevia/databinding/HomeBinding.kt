package com.velvevia.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.velvevia.R
import com.velvevia.library.ui.component.VelveViaActionButton
import com.velvevia.library.ui.component.VelveViaToolbar

/**
 * View binding of layout fragment_home (hand-written). HomeFragment looks the views up itself and
 * hands them over in this order; the cards' binders read them under their roles below.
 */
class HomeBinding(
    val root: ConstraintLayout,
    val firstButton: MaterialButton,
    val secondButton: MaterialButton,
    val thirdButton: MaterialButton,
    val fourthButton: MaterialButton,
    val fifthButton: MaterialButton,
    val sixthButton: MaterialButton,
    val seventhButton: MaterialButton,
    val clickableLayout: ConstraintLayout,
    val moduleCard: ModuleCardBinding,
    val selectableCard: MaterialCardView,
    val secondCard: MaterialCardView,
    val firstActionButton: VelveViaActionButton,
    val secondActionButton: VelveViaActionButton,
    val thirdActionButton: VelveViaActionButton,
    val fourthActionButton: VelveViaActionButton,
    val shapeableImage: ShapeableImageView,
    val image: ImageView,
    val thirdCard: MaterialCardView,
    val toolbar: VelveViaToolbar,
    val firstText: TextView,
    val secondText: TextView,
    val thirdText: TextView,
    val fourthText: TextView,
    val fifthText: TextView,
    val sixthText: TextView,
    val seventhText: TextView,
    val eighthText: TextView,
) {
    /** The continue-training card: the next training's title and its continue button. */
    val trainingTitle: TextView get() = firstText
    /**
     * Looked up inside clickableLayout on every read, not cached; throws if continue_button is not
     * under that layout.
     */
    val continueButton: MaterialButton get() = clickableLayout.requireViewById(R.id.continue_button)

    /** The daily challenge card. */
    val offerCard: MaterialCardView get() = selectableCard
    /**
     * The roles here are aliases of the positional fields, so the constructor order decides which
     * view each role gets; swapping two same-typed arguments compiles and silently swaps roles.
     */
    val offerTitle: TextView get() = secondText
    val offerSubtitle: TextView get() = thirdText

    /** The daily quote card and its share button. */
    val quoteCard: MaterialCardView get() = secondCard
    val quoteText: TextView get() = fourthText
    val quoteButton: MaterialButton get() = thirdButton

    /** The podcast card. */
    val podcastCard: MaterialCardView get() = thirdCard
    /**
     * The guest comes from sixthText and the title from seventhText, so these two must not be
     * swapped in the constructor call.
     */
    val podcastGuest: TextView get() = sixthText
    val podcastTitle: TextView get() = seventhText
    val podcastImage: ShapeableImageView get() = shapeableImage
}
