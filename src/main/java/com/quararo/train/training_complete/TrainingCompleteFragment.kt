/*
 * Shows the screen after a training or lesson is finished, filling the title, lesson line,
 * next-training button and favorite state from the navigation arguments. The view binding exists
 * only between onCreateView and onDestroyView, and onViewCreated sets up every view, click
 * listener and the Branch content object used by the deep link button. Lesson, next-training,
 * favorite and deep link clicks go to listener classes that receive this fragment. Messages from
 * the view model arrive as effects and appear as toasts. The isLesson flag decides whether the
 * lesson or the training part of the current day supplies titles and identifiers.
 */
package com.quararo.train.training_complete

import app.train.complete.CompletionToggleClickListener
import app.train.complete.CurrentLessonClickListener
import app.train.complete.DeepLinkClickHandler
import app.train.complete.NextTrainingClickListener
import app.train.complete.TrainingCompleteFragmentArgs
import io.branch.referral.BranchUniversalObject as WorkoutAnalyticsTracker
import io.branch.referral.util.ContentMetadata
import app.paywall.ui.MultiModeCallback
import com.velvevia.R
import com.velvevia.library.core.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.ui.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.observe
import app.ui.util.setDarkStatusBarColor
import app.ui.insets.DebouncedClickListener
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import com.velvevia.databinding.TrainingCompleteBinding

/**
 * Hilt annotation kept from the original; the view model comes from the app's factory.
 */
@AndroidEntryPoint
class TrainingCompleteFragment : BaseFragment() {

    /**
     * Branch content object built in onViewCreated; reading it before then throws because it is
     * lateinit.
     */
    lateinit var shareDialog: WorkoutAnalyticsTracker

    val viewModel by viewModels<TrainingCompleteViewModel>()

    /**
     * Nullable so the views can be released in onDestroyView; the lifecycle methods use !! and
     * assume the view exists.
     */
    var binding: TrainingCompleteBinding? = null

    val navArgs by navArgs<TrainingCompleteFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrainingCompleteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view alive.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Turns off the deep link button while the screen is paused, so it takes no taps until
        // onResume turns it back on.
        binding!!.deepLinkButton.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding!!.deepLinkButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so effects are handled only while this view exists.
        viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)

        binding!!.apply {
            val favoriteView = favoriteView
            val lessonText = lessonText
            val titleText = titleText
            val nextTrainingButton = nextTrainingButton

            setDarkStatusBarColor()
            // Passes the root's current padding so the insets listener has the layout's own
            // padding as its starting values.
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                PaddingInsetsListener(
                    WindowInsetsHelper.InitialPadding(
                        root.paddingLeft,
                        root.paddingTop,
                        root.paddingRight,
                        root.paddingBottom
                    ),
                    MultiModeCallback(1)::applyInsets
                )
            )
            // Lets the toolbar's navigation follow the fragment's nav controller.
            toolbar.setupWithNavController(findNavController())

            val trainingCompleteArgs = navArgs.trainingCompleteArgs
            ImageLoader.load(moduleImage, trainingCompleteArgs.moduleImage, ".svg", 2131165402)

            // A lesson run titles the screen with the lesson name, otherwise the training name is
            // used.
            if (trainingCompleteArgs.isLesson) {
                titleText.text = getString(
                    R.string.label_training_complete_from,
                    trainingCompleteArgs.currentTrainingDay.lesson?.contentTitle
                )
            } else {
                titleText.text = getString(
                    R.string.label_training_complete_from,
                    trainingCompleteArgs.currentTrainingDay.training?.contentTitle
                )
            }

            lessonText.apply {
                // The line is shown only for a training run whose day also has a lesson, for
                // example isLesson false with a lesson present.
                visibility =
                    if (trainingCompleteArgs.isLesson || trainingCompleteArgs.currentTrainingDay.lesson == null) View.GONE else View.VISIBLE
                text = getString(
                    R.string.label_training_include_lesson,
                    trainingCompleteArgs.currentTrainingDay.lesson?.contentTitle
                )
            }

            // Uses the same visibility rule as lessonText, so the button and the line are always
            // shown or hidden together.
            // Only on the last day, which has no next training, does the button stay hidden alone.
            nextTrainingButton.apply {
                visibility = if (trainingCompleteArgs.currentTrainingDay.lesson == null ||
                    trainingCompleteArgs.nextTrainingDay == null ||
                    trainingCompleteArgs.isLesson
                )
                    View.GONE
                else View.VISIBLE
                // The text is set even when the button is hidden, using the next day's id.
                text = getString(
                    R.string.next_training_label_button,
                    trainingCompleteArgs.nextTrainingDay?.id.toString()
                )
            }

            currentLessonButton.setOnClickListener(CurrentLessonClickListener(this@TrainingCompleteFragment, 0))

            nextTrainingButton.setOnClickListener(NextTrainingClickListener(this@TrainingCompleteFragment, 0))

            // Selected only when the training's flag is exactly true, so a missing training or a
            // null flag leaves it unselected.
            favoriteView.isSelected = trainingCompleteArgs.currentTrainingDay.training?.isFavorite == true
            favoriteView.setOnClickListener(
                CompletionToggleClickListener(this@TrainingCompleteFragment, trainingCompleteArgs)
            )

            // Picks the identifier from the same part of the day as the title, and it is null if
            // that part is missing.
            val completedContentIdentifier = if (trainingCompleteArgs.isLesson)
                trainingCompleteArgs.currentTrainingDay.lesson?.contentIdentifier
            else
                trainingCompleteArgs.currentTrainingDay.training?.contentIdentifier

            val trainingTitle =
                if (trainingCompleteArgs.isLesson) trainingCompleteArgs.currentTrainingDay.lesson?.contentTitle else trainingCompleteArgs.currentTrainingDay.training?.contentTitle

            val context = requireContext()
            shareDialog = WorkoutAnalyticsTracker().apply {
                // A null title is turned into an empty string before it is formatted in.
                setTitle(context.getString(2131951903, trainingTitle.orEmpty()))
                setContentIndexingMode(WorkoutAnalyticsTracker.CONTENT_INDEX_MODE.PUBLIC)
                setContentMetadata(ContentMetadata().apply {
                    // A missing identifier is stored as an empty string.
                    addCustomMetadata("contentID", completedContentIdentifier.orEmpty())
                })
            }

            // The handler receives the nullable title and identifier, not the empty-string forms
            // given to the Branch object.
            deepLinkButton.setOnClickListener(
                DebouncedClickListener(
                    DeepLinkClickHandler(
                        this@TrainingCompleteFragment,
                        trainingTitle,
                        completedContentIdentifier
                    )
                )
            )
        }
    }

    /**
     * Only ShowMessage is handled; any other Effect subtype reaching here is ignored.
     */
    private fun updateEffect(effect: Effect) {
        when (effect) {
            is TrainingCompleteEffect.ShowMessage ->
                Toast.makeText(requireContext(), effect.messageResId, Toast.LENGTH_SHORT).show()
        }
    }
}
