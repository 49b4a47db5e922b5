package com.quararo.settings.self_guided_timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.observe
import app.core.BaseBottomSheetFragment
import app.databinding.QuaraVexBinding
import app.model.Training
import com.velvevia.R

class QuaraVexBottomSheetFragment : BaseBottomSheetFragment() {

    private val viewModel by viewModels<QuaraVexViewModel>()
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val binding: QuaraVexBinding get() = _binding!!
    private var _binding: QuaraVexBinding? = null

    /**
     * Assigned only when the trainings effect arrives; reading it earlier throws.
     */
    private lateinit var trainings: List<Training>
    private var timeLabels = arrayOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QuaraVexBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are observed before Load is sent, so the result of the load is not missed.
        viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)

        viewModel.onAction(QuaraVexAction.Load)
        binding.picker.minValue = 0
        binding.picker.maxValue = 10
    }

    private fun updateEffect(effect: Effect) {
        when (effect) {
            QuaraVexEffect.Saved -> findNavController()

            is QuaraVexEffect.SelfGuidedTrainings -> {
                trainings = effect.trainings
                timeLabels = trainings.map {
                    // Training time is converted at 60,000 per minute with integer division, so
                    // 90,000 shows as 1 and values under 60,000 show as 0.
                    requireContext().getString(R.string.label_time_minutes, (it.time / 60_000).toString())
                }.toTypedArray()
                // Labels are set after the range is fixed at 0 to 10, so the picker expects
                // exactly eleven trainings; a different count does not match that range.
                binding.picker.displayedValues = timeLabels
            }
        }
    }
}
