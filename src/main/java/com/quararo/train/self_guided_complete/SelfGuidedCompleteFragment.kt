/*
 * Shows the self-guided completion screen and fills in the user's meditation streak as a
 * pluralised day count. The view binding is created in onCreateView, used in onViewCreated and
 * cleared in onDestroyView, so it is valid only between those calls. When the view is created, the
 * fragment sets up window insets and toolbar navigation and subscribes to the view model's
 * effects. It then launches a streak fetch whose result comes back as a FetchMeditationStreak
 * effect, which updateEffect handles.
 */
package com.quararo.train.self_guided_complete

import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.observe
import app.paywall.ui.MultiModeCallback
import featurelist.FeatureListViewModel
import com.velvevia.databinding.SelfGuidedCompleteBinding
import com.velvevia.R
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import app.ui.util.setDarkStatusBarColor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import kotlinx.coroutines.launch
import logging.AppLogger

class SelfGuidedCompleteFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no reference to
     * a destroyed view hierarchy.
     */
    private var binding: SelfGuidedCompleteBinding? = null
    private val viewModelDelegate: Lazy<FeatureListViewModel> = viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val inflated = SelfGuidedCompleteBinding.inflate(inflater, parent, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setDarkStatusBarColor()

        // The !! depends on onCreateView having set the binding before this callback runs.
        binding!!.apply {
            // Insets are applied relative to the root's padding at this point
            val initialPadding = WindowInsetsHelper.InitialPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                root.paddingBottom,
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                PaddingInsetsListener(initialPadding, MultiModeCallback(1)::applyInsets),
            )
            toolbar.setupWithNavController(findNavController())
            viewModelDelegate.value.apply {
                // Subscribes before the fetch is launched, so the streak effect sent below reaches
                // updateEffect.
                viewLifecycleOwner.observe(effect, ::updateEffect)
                // The fetch runs in the view model's scope, not the view's. Any exception is only
                // logged, and the streak text is then left unchanged.
                viewModelScope.launch {
                    try {
                        val streak = repository.fetchMeditationStreak()
                        sendEffect(SelfGuidedEvent.FetchMeditationStreak(streak))
                    } catch (error: Exception) {
                        AppLogger.error("Error fetching meditation streak: $error")
                    }
                }
            }
        }
    }

    private fun updateEffect(selfGuidedEvent: Effect) {
        when (selfGuidedEvent) {
            is SelfGuidedEvent.FetchMeditationStreak -> {
                val streak = selfGuidedEvent.streak
                // The count chooses the plural form and also fills its placeholder; in English, 1
                // gives the singular text and 5 the plural.
                val formattedDayText = resources.getQuantityString(
                    R.plurals.n_days,
                    streak,
                    streak
                )

                // The ?. skips the update if the view was destroyed before the effect arrived.
                binding?.streakDaysTextView?.text = formattedDayText
            }

            else -> {}
        }
    }
}
