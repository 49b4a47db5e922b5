/*
 * Shows the pause between two trainings of a workout: the workout title, the next training's name,
 * a countdown, and share, favorite and next actions. Effects from NextWorkoutTrainingViewModel go
 * to TrainingStateHandler, while view creation and the favorite button send TrainingEvent actions
 * to that view model. The binding exists only from onCreateView to onDestroyView. A timer is built
 * in onResume and cancelled in onPause and onDestroyView, so binding and timer may only be used
 * between those calls.
 */
package com.quararo.train.next_workout_training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.paywall.ui.MultiModeCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import app.model.Workout
import app.share.WorkoutShareFactory
import app.train.nextworkout.NextWorkoutActionInvoker
import app.train.nextworkout.NextWorkoutTrainingFragmentArgs
import app.train.nextworkout.TrainingStateHandler
import app.train.nextworkout.WorkoutCountDownTimer
import app.ui.insets.DebouncedClickListener
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setDarkStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.NextWorkoutTrainingBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import io.branch.referral.BranchUniversalObject as WorkoutAnalyticsTracker
import java.util.Calendar

class NextWorkoutTrainingFragment : BaseFragment() {

  /**
   * Keeps the inflated binding in _binding so the binding getter works until onDestroyView clears
   * it.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = NextWorkoutTrainingBinding
    .inflate(inflater, container, false)
    .apply { _binding = this }
    .root

  override fun onDestroyView() {
    // The countdown is stopped while the view still exists, before super tears it down and
    // _binding is released.
    timer?.cancel()
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    timer?.cancel()
    // The button stays disabled while paused, because no countdown runs until onResume builds a
    // new one.
    binding.nextButton.isEnabled = false
  }

  override fun onResume() {
    super.onResume()
    // The progress maximum of 10000 equals the default timerDurationMillis.
    binding.progressIndicator.max = 10000
    // A fresh timer with the current timerDurationMillis is built on every resume, so a countdown
    // interrupted by a pause starts over instead of continuing.
    timer = WorkoutCountDownTimer(timerDurationMillis, this)
    timer?.start()
    binding.nextButton.isEnabled = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setDarkStatusBarColor()

    // Window insets are applied on top of the root's initial padding
    val root = binding.root
    ViewCompat.setOnApplyWindowInsetsListener(
      root,
      PaddingInsetsListener(
        WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom),
        MultiModeCallback(1)::applyInsets,
      ),
    )

    NavigationUI.setupWithNavController(binding.toolbar, findNavController())
    // Effects are observed through the view's lifecycle owner rather than the fragment's, so
    // observation follows the view.
    viewLifecycleOwner.observe(viewModel.effect, TrainingStateHandler(this))

    with(Calendar.getInstance()) { time = args.nextWorkoutTrainingArgs.workout.time }

    with(args.nextWorkoutTrainingArgs) {
      // imageLoader must be set here before the share button can be tapped; buo reads it, and a
      // lateinit read before this throws.
      imageLoader = WorkoutShareFactory.buildShareContent(requireContext(), workout)

      binding.workoutTitleText.text = requireContext()
        .getString(
          2131951945,
          workout.title
        )
      binding.nextTrainingText.text = requireContext().getString(
        2131951850,
        nextTraining.contentTitle
      )
      // The bottom sheet receives the same args this screen was given.
      binding.button.setOnClickListener { navigateToNextTrainingBottomSheetFragment(this) }
      binding.nextButton.setOnClickListener(DebouncedClickListener {
        onNextClick(workout)
      })
      binding.shareButton.setOnClickListener { NextWorkoutActionInvoker(0, this@NextWorkoutTrainingFragment, this).invoke(it) }
      binding.favoriteButton.isSelected = currentTraining.isFavorite
      binding.favoriteButton.setOnClickListener {
        // The button's own selected state picks the event: selected means favorite, so a tap
        // removes it. The state flips right away without waiting for the view model's result.
        if (it.isSelected) {
          viewModel.handleAction(
            TrainingEvent.RemoveFavorite(currentTraining.dayId)
          )
        } else {
          viewModel.handleAction(TrainingEvent.AddFavorite(currentTraining.dayId))
        }
        it.isSelected = !it.isSelected
      }

      // Progress is requested once each time the view is created, including when returning from
      // the back stack.
      viewModel.handleAction(TrainingEvent.FetchWorkoutProgress(workout))
    }
  }

  /**
   * "next": starts the next training now, as the end of the countdown does.
   */
  private fun onNextClick(workout: Workout) {
    // The countdown is cancelled before onFinish is called directly, so it cannot also finish by
    // itself later.
    timer?.cancel()
    timer?.onFinish()
  }

  private fun navigateToNextTrainingBottomSheetFragment(
    nextWorkoutTrainingArgs: NextWorkoutTrainingArgs,
  ) {
    val nextWorkoutTrainingFragmentArgs =
      NextWorkoutTrainingFragmentArgs(nextWorkoutTrainingArgs)
    findNavController().navigate(R.id.nextTrainingBottomSheet, nextWorkoutTrainingFragmentArgs.toBundle())
  }

  val args: NextWorkoutTrainingFragmentArgs by navArgs()

  /**
   * The workout's share object, built when the view is created; the share action reads it as buo.
   */
  lateinit var imageLoader: WorkoutAnalyticsTracker
  val buo get() = imageLoader

  private var _binding: NextWorkoutTrainingBinding? = null

  /**
   * Throws NullPointerException if used before onCreateView or after onDestroyView.
   */
  val binding get() = _binding!!

  var timer: WorkoutCountDownTimer? = null

  /**
   * Countdown length in milliseconds, read in onResume; the default of 10000 is ten seconds.
   */
  var timerDurationMillis: Long = 10000

  private val viewModel by viewModels<NextWorkoutTrainingViewModel>()
}
