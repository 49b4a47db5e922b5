package com.quararo.settings.self_guided_timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.model.Training
import app.paywall.ui.FragmentClickListener
import com.velvevia.library.core.base.BaseBottomSheetFragment
import com.velvevia.databinding.QuaraVexBinding
import com.velvevia.library.core.base.observe
import quaravex.TimerStateConsumer

class QuaraVexBottomSheetFragment : BaseBottomSheetFragment() {

    /** Read through value by FragmentClickListener, which sends the save. */
    val viewModel = viewModels<QuaraVexViewModel>()
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    var binding: QuaraVexBinding? = null

    /**
     * Assigned only when the trainings effect arrives; reading it earlier throws.
     */
    lateinit var trainings: List<Training>

    /** The trainings under the name the effect consumer uses. */
    var trainingsList: List<Training>
        get() = trainings
        set(value) { trainings = value }
    var timeLabels = arrayOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuaraVexBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are observed before Load is sent, so the result of the load is not missed.
        viewLifecycleOwner.observe(viewModel.value.effect, TimerStateConsumer(this))

        viewModel.value.onAction(QuaraVexAction.Load)
        binding!!.timePicker.minValue = 0
    }

    /** Stores the picked duration as the new default; the Saved effect then opens the training. */
    fun save() {
        FragmentClickListener(this, 1).onClick(binding!!.confirmButton)
    }
}
