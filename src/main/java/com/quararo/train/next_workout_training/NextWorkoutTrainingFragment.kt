package com.quararo.train.next_workout_training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import app.paywall.ui.MultiModeCallback
import app.share.WorkoutShareFactory
import nextworkout.NextWorkoutBaseFragment
import app.train.nextworkout.NextWorkoutTrainingFragmentArgs
import app.train.nextworkout.WorkoutCountDownTimer
import app.ui.insets.DebouncedClickListener
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import util.setDarkStatusBarColor
import com.velvevia.library.core.base.observe
import analytics.WorkoutAnalyticsTracker
import databinding.NextWorkoutTrainingBinding
import java.util.Calendar

class NextWorkoutTrainingFragment : NextWorkoutBaseFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = NextWorkoutTrainingBinding
    .inflate(inflater, container, false)
    .apply { _binding = this }
    .root

  /**
   * The timer is cancelled before the view goes away so a late tick cannot touch the binding after
   * it is cleared.
   */
  override fun onDestroyView() {
    timer?.cancel()
    super.onDestroyView()
    _binding = null
  }

  /**
   * Pausing stops the countdown and disables the next button so it cannot be pressed while the
   * fragment is not active.
   */
  override fun onPause() {
    super.onPause()
    timer?.cancel()
    binding.nextButton.isEnabled = false
  }

  /**
   * A fresh timer is created on every resume and always starts from timerDurationMillis, so the
   * countdown restarts after any pause rather than continuing.
   */
  override fun onResume() {
    super.onResume()
    // The progress bar spans 10000 steps, matching the default 10000 ms duration, so one step per
    // millisecond unless the duration is changed.
    binding.progressIndicator.max = 10000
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
        WindowInsetsHelper.Padding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom),
        MultiModeCallback(1),
      ),
    )

    NavigationUI.setupWithNavController(binding.toolbar, findNavController())
    viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)

    with(Calendar.getInstance()) { time = args.nextWorkoutTrainingArgs.workout.date }

    with(args.nextWorkoutTrainingArgs) {
      imageLoader = WorkoutShareFactory.buildShareContent(requireContext(), workout)

      binding.workoutTitleText.text = requireContext()
        .getString(
          2131951945,
          workout.name
        )
      binding.nextTrainingText.text = requireContext().getString(
        2131951850,
        nextTraining.title
      )
      binding.button.setOnClickListener { navigateToNextTrainingBottomSheetFragment(this) }
      // Debounced so quick repeated taps do not trigger onNextClick more than once.
      binding.nextButton.setOnClickListener(DebouncedClickListener {
        onNextClick(workout)
      })
      binding.favoriteButton.isSelected = currentTraining.isFavorite
      // The selection state is read before it is toggled: selected means remove, unselected means
      // add, then the UI flips optimistically without waiting for the result.
      binding.favoriteButton.setOnClickListener {
        if (it.isSelected) {
          viewModel.onAction(
            TrainingEvent.RemoveFavorite(currentTraining.id)
          )
        } else {
          viewModel.onAction(TrainingEvent.AddFavorite(currentTraining.id))
        }
        it.isSelected = !it.isSelected
      }

      // Progress is requested once per view creation; the result arrives through the effect stream
      // observed above.
      viewModel.onAction(TrainingEvent.FetchWorkoutProgress(workout))
    }
  }

  private fun navigateToNextTrainingBottomSheetFragment(
    nextWorkoutTrainingArgs: NextWorkoutTrainingArgs,
  ) {
    val nextWorkoutTrainingFragmentArgs =
      NextWorkoutTrainingFragmentArgs(nextWorkoutTrainingArgs)
    findNavController().navigate(R.id.nextTrainingBottomSheet, nextWorkoutTrainingFragmentArgs.toBundle())
  }

  private val args: NextWorkoutTrainingFragmentArgs by navArgs()

  lateinit var imageLoader: WorkoutAnalyticsTracker

  private var _binding: NextWorkoutTrainingBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView; access outside that window throws.
   */
  private val binding get() = _binding!!

  var timer: WorkoutCountDownTimer? = null

  var timerDurationMillis: Long = 10000

  private val viewModel by viewModels<NextWorkoutTrainingViewModel>()
}
