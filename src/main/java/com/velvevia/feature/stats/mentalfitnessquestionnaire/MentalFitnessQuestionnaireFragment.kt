/*
 * Hosts the daily mental-fitness check-in. When the view is created, it asks for the day the
 * answers apply to through a date picker that can't be cancelled, shows the questionnaire items in
 * a recycler, and renders the view model's states: list states feed the adapter, Empty unlocks
 * submit, and Loading closes the screen. Clicks on the picker and the button go to listener
 * classes built around this fragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import base.State
import extensions.observe
import app.ui.insets.paddingInsetsListener
import com.velvevia.R
import deeplink.ModuleNavigator
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.MentalFitnessQuestionnaireBinding
import decoration.SpacingItemDecoration
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import questionnaire.AnswerHandler
import questionnaire.AnswerListener
import questionnaire.BackClickListener
import questionnaire.InjectableFragment
import questionnaire.SelectionHandler
import questionnaire.SelectionListener
import questionnaire.SubmitClickListener
import statusbar.setDarkStatusBarColor
import java.util.Date
import java.util.concurrent.TimeUnit

class MentalFitnessQuestionnaireFragment : InjectableFragment() {

    /**
     * Exposed as a public field; the view model is created on first access and scoped to this
     * fragment.
     */
    @JvmField
    val viewModelLazy: Lazy<MentalFitnessQuestionnaireViewModel> = viewModels()
    private val viewModel: MentalFitnessQuestionnaireViewModel get() = viewModelLazy.value
    private var _binding: MentalFitnessQuestionnaireBinding? = null
    /**
     * Throws when read outside the span between onCreateView and onDestroyView.
     */
    private val binding: MentalFitnessQuestionnaireBinding get() = _binding!!
    /**
     * Built with the fragment rather than the view, so the same adapter and its list outlive a
     * view recreation and are re-attached in onViewCreated.
     */
    private val adapter = AnswerHandler(AnswerListener(this))

    var selectedDate: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MentalFitnessQuestionnaireBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()
        applySystemWindowInsets()

        // Registered against viewLifecycleOwner rather than the fragment, which matches the
        // lifetime of the binding.
        viewLifecycleOwner.observe(viewModel.state, ::updateState)

        // The picker lives in the activity's fragment manager under a fixed tag, so after a
        // recreation the existing dialog is found again instead of a second one being shown.
        val pickerTag = "${MentalFitnessQuestionnaireFragment::class.java.simpleName}+DaterPicker"
        val fragmentManager = requireActivity().supportFragmentManager
        @Suppress("UNCHECKED_CAST")
        val restoredPicker = fragmentManager.findFragmentByTag(pickerTag) as? MaterialDatePicker<Long>
        // Unless restored, preselects yesterday: today's UTC midnight in milliseconds minus 86,400,000.
        val selectedDate = restoredPicker ?: datePickerBuilder()
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds() - TimeUnit.DAYS.toMillis(1))
            .build()

        // Back presses and outside touches don't dismiss it, so only the positive or negative
        // button ends the dialog.
        selectedDate.isCancelable = false
        if (restoredPicker == null) {
            selectedDate.show(fragmentManager, pickerTag)
        }

        // Attached on every view creation, restored picker included, because a restored picker's
        // listeners are not carried over from the old instance.
        selectedDate.addOnPositiveButtonClickListener(SelectionListener(SelectionHandler(this)))
        selectedDate.addOnNegativeButtonClickListener(BackClickListener(this))

        // The dimension in pixels, truncated toward zero by toInt.
        val offsetDecoration = resources.getDimension(R.dimen.margin_padding_size_9).toInt()
        val spacingItemDecoration = SpacingItemDecoration(offsetDecoration)

        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(spacingItemDecoration)
        // Submitting is possible once every category is rated.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener(SubmitClickListener(this))

        // Fires each time the view is created, so a recreated view logs another view event.
        viewModel.onAction(QuestionnaireEvent.TrackAnalyticsEvent("MFSA: view"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold on to the destroyed view.
        _binding = null
    }

    private fun applySystemWindowInsets() {
        val root = binding.root
        val callback = paddingInsetsListener()
        // Keeps the root's own padding and adds the window insets on top of it
        val initialPadding = WindowInsetsHelper.InitialPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom
        )
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(initialPadding, callback))
    }

    /**
     * Both list states replace the adapter's list the same way, and any other state is ignored.
     */
    private fun updateState(state: State) {
        when (state) {
            is QuestionnaireState.ListItemsFetched -> adapter.submitList(state.listItems)
            is QuestionnaireState.ListItemsUpdated -> adapter.submitList(state.listItems)
            // Every category is rated: the answers can be submitted.
            is QuestionnaireState.Empty -> binding.submitButton.isEnabled = true
            // The answers are stored: the check-in is done.
            is QuestionnaireState.Loading -> ModuleNavigator.navigateUp(this)
            else -> Unit
        }
    }

    // Only today and earlier days can be picked
    private fun datePickerBuilder() = MaterialDatePicker.Builder
        .datePicker()
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now())
                .build()
        )
        .setTitleText("For which day?")
}
