/*
 * A bottom sheet of workout options that inflates the menu layout, sets a click listener on each
 * of four rows and watches the view model's effects. When a deletion succeeds, the view model
 * emits WorkoutDeleted, and the sheet posts that message as a fragment result and dismisses
 * itself. The binding exists only between onCreateView and onDestroyView, so any access to the
 * view must stay within that window.
 */
package com.quararo.train.workout_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.train.complete.CurrentLessonClickListener
import app.train.complete.NextTrainingClickListener
import com.velvevia.library.core.base.BaseBottomSheetFragment
import com.velvevia.R
import com.velvevia.databinding.WorkoutMenuBinding
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.observe
import workoutmenu.DeleteClickListener
import workoutmenu.OptionClickListener
import workoutmenu.WorkoutMenuNavArgs

class WorkoutMenuBottomSheetFragment : BaseBottomSheetFragment() {
    val viewModel: WorkoutMenuViewModel by viewModels()
    val navArgs: WorkoutMenuNavArgs by navArgs()
    /**
     * Cleared in onDestroyView because the fragment can outlive its view, and the double-bang
     * reads below rely on onCreateView having set it first.
     */
    private var binding: WorkoutMenuBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = WorkoutMenuBinding.bind(inflater.inflate(R.layout.workout_menu, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed through the view lifecycle, so the subscription ends when the view is destroyed
        // rather than when the fragment is.
        viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)
        binding!!.nextTrainingLayout.setOnClickListener(NextTrainingClickListener(this, 1))
        binding!!.currentLessonLayout.setOnClickListener(CurrentLessonClickListener(this, 1))
        binding!!.deleteLayout.setOnClickListener(DeleteClickListener(this))
        binding!!.optionLayout.setOnClickListener(OptionClickListener(this))
    }

    /**
     * After a delete the message goes back as "info_message" on the "workout_action" result, and
     * the sheet closes.
     */
    private fun updateEffect(effect: Effect) {
        if (effect is WorkoutMenuEffect.WorkoutDeleted) {
            setFragmentResult("workout_action", bundleOf("info_message" to getString(effect.messageResId)))
            dismiss()
        }
    }
}
