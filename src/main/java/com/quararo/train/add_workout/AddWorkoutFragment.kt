/*
 * Drives the add-or-edit workout screen: the title field, a date held in calendar and the days in
 * selectedDays are packed into a VerifyFields action when saving. When the navigation args carry a
 * workout, the screen is prefilled and that workout's trainings are sent as FetchDays; otherwise
 * Reload is sent. The view model's effect and state are observed through handler objects that call
 * back into public members such as bindDate and updateDays, so those calls rely on a live binding.
 * Trainings are chosen on another destination, and the choice comes back through a fragment result
 * listener.
 */
package com.quararo.train.add_workout

import app.train.addworkout.AddWorkoutActionHandler
import app.train.addworkout.AddWorkoutBackCallback
import app.train.addworkout.AddWorkoutEffectHandler
import app.train.addworkout.AddWorkoutFragmentArgs
import app.train.addworkout.ConfirmTrainingsListener
import app.train.addworkout.DialogDismissNavigator
import app.train.addworkout.OpenDatePickerListener
import app.train.addworkout.ToChooseTrainingsAction
import app.train.addworkout.TrainingsAdapter
import app.train.addworkout.TrainingsResultListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.quararo.train.workout_choose_trainings.ChooseTrainingsArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.library.data.model.Day
import app.train.addworkout.toTrainingUi
import app.workout.DateFormatter
import com.velvevia.R
import com.velvevia.databinding.AddWorkoutBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.State
import com.velvevia.library.core.base.observe
import deeplink.ModuleNavigator
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import logging.AppLogger
import app.ui.util.InputLayoutErrorClearer
import app.ui.util.hideKeyboard
import app.ui.util.setLightStatusBarColor
import java.util.Calendar

class AddWorkoutFragment : BaseFragment() {

    val viewModel: AddWorkoutViewModel by viewModels()

    val args: AddWorkoutFragmentArgs by navArgs()

    /**
     * Holds the chosen workout date and time for this fragment instance; its millis are what
     * VerifyFields sends, and bindDate renders it.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Mirrors the list last passed to updateDays and feeds the adapter, the trainings sent on
     * save, the args for the trainings picker and the back-press change check.
     */
    val selectedDays = ArrayList<Day>()

    val adapter by lazy { TrainingsAdapter() }

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below assumes it is called
     * inside that window.
     */
    var binding: AddWorkoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = AddWorkoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment-scoped lazy field that outlives each view, so it is detached
        // from the old RecyclerView before the binding is dropped.
        binding!!.recyclerDays.adapter = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLightStatusBarColor(false)

        val root = binding!!.root
        // The layout's own padding, taken before any inset is applied, is handed to the listener
        // as the base that the lambda below adjusts.
        val initialPadding = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom
        )
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding) { insets, padding ->
            // Pad the bottom by the system bars inset
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            padding.apply { bottom += systemBars.bottom }
        })

        // Any non-null addWorkoutArgs selects the edit title, even when it carries no workout.
        val title = if (args.addWorkoutArgs != null) {
            R.string.workout_title_edit
        } else {
            R.string.workout_title
        }

        // setupWithNavController installs the up icon, and the listener set after it replaces that
        // click so up also goes through onBackClicked.
        with(binding!!.toolbar) {
            setupWithNavController(findNavController())
            setTitle(title)
            setNavigationOnClickListener { onBackClicked() }
        }

        // Both streams are observed on viewLifecycleOwner, which ties the handlers, and their
        // calls back into this fragment, to the view's lifetime rather than the fragment's.
        viewLifecycleOwner.observe(viewModel.effect, AddWorkoutEffectHandler(this))
        viewLifecycleOwner.observe(viewModel.state, AddWorkoutActionHandler(this))

        // Prefill runs only when the args hold a workout; a non-null addWorkoutArgs without a
        // workout falls through to Reload.
        args.addWorkoutArgs?.workout?.let { workout ->
            // Take the workout's time only if the trainings selection has not been opened yet,
            // so a time picked before going there is kept.
            if (args.addWorkoutArgs?.hasOpenedTrainingsSelection != true) {
                calendar.time = workout.time
            }
            // set workout title
            binding!!.textTitle.editText?.setText(workout.title)
            // provide initial date to the UI
            bindDate()
            // then fetch training and update the UI
            viewModel.onAction(AddWorkoutAction.FetchDays(workout.trainings))
        } ?: run {
            viewModel.onAction(AddWorkoutAction.Reload)
        }

        binding!!.recyclerDays.adapter = adapter

        binding!!.buttonSave.setOnClickListener { verifyFields() }

        binding!!.textAdd.setOnClickListener { openTrainingsSelection() }

        binding!!.buttonAdd.setOnClickListener { openTrainingsSelection() }

        binding!!.textTitle.editText?.addTextChangedListener(
            InputLayoutErrorClearer(binding!!.textTitle)
        )

        // Handle the Android "Back" button
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            AddWorkoutBackCallback(this)
        )
    }

    /**
     * Call this after every change to calendar; it renders the formatted time and wires the label
     * to open the date picker.
     */
    fun bindDate() {
        binding!!.dateTime.text = DateFormatter.format(calendar.time)
        binding!!.dateTime.setOnClickListener(OpenDatePickerListener(this))
    }

    /**
     * Replaces selectedDays and shows the add hint only when the list is empty; any visible
     * trainings error is hidden because the list has just changed.
     */
    fun updateDays(days: List<Day>) {
        selectedDays.clear()
        selectedDays.addAll(days)
        binding!!.textAdd.isVisible = selectedDays.isEmpty()
        // Submitting null first clears the adapter, so the mapped list is laid out fresh instead
        // of being diffed against the previous items.
        adapter.submitList(null)
        adapter.submitList(selectedDays.map { it.toTrainingUi() })
        binding!!.layoutError.isVisible = false
    }

    /**
     * The result listener is registered before navigating, so trainings posted under the
     * workout_training key reach this fragment on return. Setting hasOpenedTrainingsSelection
     * stops onViewCreated from overwriting calendar with the workout's time when the view is
     * rebuilt.
     */
    fun openTrainingsSelection() {
        setFragmentResultListener("workout_training", TrainingsResultListener(this))
        args.addWorkoutArgs?.hasOpenedTrainingsSelection = true
        val chooseTrainingsArgs = ChooseTrainingsArgs(selectedDays)
        ModuleNavigator.navigateToDirection(this, ToChooseTrainingsAction(chooseTrainingsArgs), null)
    }

    /** The back press and the toolbar's up call this under its other name. */
    fun handleBack() = onBackClicked()

    /**
     * Leaves at once when there is nothing to lose; otherwise it asks in a dialog whose buttons
     * are handled by ConfirmTrainingsListener and DialogDismissNavigator.
     */
    fun onBackClicked() {
        val addWorkoutArgs = args.addWorkoutArgs
        val selectedTrainings = selectedDays.map { it.training }
        val workoutTrainings = addWorkoutArgs?.workout?.trainings?.map { it.training }
        view?.hideKeyboard()
        // Unchanged or empty selection: leave without asking
        if (addWorkoutArgs != null && workoutTrainings == selectedTrainings || selectedTrainings.isEmpty()) {
            try {
                findNavController().navigate(2131297039, bundleOf(), null, null)
            } catch (e: Exception) {
                AppLogger.error("Navigation action/destination not found", e)
            }
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(2131951892)
            .setMessage(2131951947)
            .setPositiveButton(2131951891, ConfirmTrainingsListener(this))
            .setNegativeButton(2131951787, DialogDismissNavigator(this))
            .show()
    }

    /**
     * workoutId falls back to 0 when no workout is being edited, and the title is trimmed so
     * whitespace-only input arrives empty; the fields are checked in the view model.
     */
    fun verifyFields() {
        viewModel.onAction(
            AddWorkoutAction.VerifyFields(
                workoutId = args.addWorkoutArgs?.workout?.id ?: 0L,
                title = binding!!.textTitle.editText?.text?.toString().orEmpty().trim(),
                trainings = selectedDays.map { it.toTrainingUi() },
                time = calendar.timeInMillis
            )
        )
    }

    // The screen's own effect and state readers; AddWorkoutEffectHandler and AddWorkoutActionHandler,
    // the fuller copies, are the ones observed.

    private fun updateEffect(effect: Effect) {
        // Each effect maps to one UI change: a default time resets calendar and the label, each
        // error shows on its own view, and Dismissed navigates up.
        when (effect) {
            is AddWorkoutEffect.DefaultWorkoutTime -> {
                calendar.timeInMillis = effect.time
                bindDate()
            }
            is AddWorkoutEffect.ErrorMessage.Title -> {
                binding!!.textTitle.error = getString(effect.errorResId)
            }
            is AddWorkoutEffect.ErrorMessage.Trainings -> {
                binding!!.layoutError.setText(effect.errorResId)
                binding!!.layoutError.isVisible = true
            }
            AddWorkoutEffect.Dismissed -> findNavController().navigateUp()
        }
    }

    private fun updateState(state: State) {
        // Only FetchDays is handled; any other State is ignored.
        if (state is AddWorkoutState.FetchDays) {
            updateDays(state.days)
        }
    }

}
