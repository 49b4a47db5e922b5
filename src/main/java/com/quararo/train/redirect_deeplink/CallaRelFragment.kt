/*
 * Runs the deeplink redirect screen. It inflates the binding and connects the view model's effect
 * and loading streams to handlers tied to the view's lifetime. It then reads the referring params
 * once per view model and picks exactly one route from them. Keys are checked in a fixed priority,
 * and the first non-empty one wins. Routes act by calling view model methods or sending effects,
 * which RedirectEventHandler turns into navigation. One loading action is sent before the params
 * are read, and another is sent in finally, whatever the outcome.
 */
package com.quararo.train.redirect_deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.observe
import com.velvevia.databinding.RedirectDeepLinkBinding
import com.velvevia.library.core.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject
import notification.JsonUtils
import callarel.ProgressRetryHandler
import callarel.RedirectEventHandler
import callarel.DisableIntroFlowCoroutine

class CallaRelFragment : BaseFragment() {

    private val viewModel by viewModels<CallaRelViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * its view is gone.
     */
    var binding: RedirectDeepLinkBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RedirectDeepLinkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use the view lifecycle, so they stop when the view is destroyed and are
        // registered again on recreation.
        viewLifecycleOwner.observe(viewModel.effect, RedirectEventHandler(this))
        viewLifecycleOwner.observe(viewModel.loading, ProgressRetryHandler(this))
        // Placed before the redirectLaunched guard, so it is launched again on every view
        // creation.
        viewModel.viewModelScope.launch { DisableIntroFlowCoroutine(viewModel)() }
        // Launched in the view model scope, so the redirect keeps running even if the view is
        // destroyed mid-way; it is started once per view model, not again on view recreation.
        if (viewModel.redirectLaunched) return
        viewModel.redirectLaunched = true
        viewModel.viewModelScope.launch (Dispatchers.Main) {
            try {
                viewModel.sendAction(Loading.PayWallActionSuccess)
                // Deeplink parameters; a missing key reads as an empty string
                val data = viewModel.repository.fetchReferringParams() as JSONObject
                val contentId = JsonUtils.getString(data, "contentID")
                // Stays -1 when the key is missing or not an integer, because getInt throws and
                // the exception is swallowed.
                var complimentaryPeriod = -1
                try { complimentaryPeriod = data.getInt("complimentaryPeriodInMonths") } catch (ignored: Exception){}
                val workoutTitle = JsonUtils.getString(data, "workout-title")
                val teamId = JsonUtils.getString(data, "team-id")
                var openLifetimePrompt = -1
                try { openLifetimePrompt = data.getInt("openLifetimePrompt") } catch (ignored: Exception){}
                // Only the first match runs. For example, params with both contentID and team-id
                // only check lesson access.
                if(contentId.isNotEmpty()) {
                    viewModel.checkLessonAccess(contentId)
                } else if (JsonUtils.getString(data, "engagePromoMode").isNotEmpty()) {
                    viewModel.checkTrialOffer()
                } else if (JsonUtils.getString(data, "engageDiscount").isNotEmpty()) {
                    // Launched as a separate coroutine in viewModelScope rather than a child of
                    // this one, so the finally block below does not wait for the subscription
                    // check.
                    viewModel.viewModelScope.launch { ObsaVioDeeplinkCheck(viewModel).checkSubscription() }
                } else if (teamId.isNotEmpty()) {
                    viewModel.trackTeamPlanRedirect(teamId)
                } else if (complimentaryPeriod != -1) {
                    // After the notification is scheduled, the ShowInvalidLink effect is still
                    // sent.
                    viewModel.scheduleNotification(complimentaryPeriod)
                    viewModel.sendEffect(CallaRelEvent.Navigation.ShowInvalidLink)
                } else if (workoutTitle.isNotEmpty()) {
                    viewModel.scheduleWorkoutReminder(data, workoutTitle)
                } else if (openLifetimePrompt != -1) {
                    viewModel.sendEffect(CallaRelEvent.Navigation.ShowLifetimePrompt)
                } else {
                    viewModel.sendEffect(CallaRelEvent.Dismiss)
                }
            } catch (e: Exception) {
                // This catches any failure, including params that are not a JSONObject at the cast
                // above. The failure is logged, and the screen is dismissed.
                AppLogger.error("Error deeplink redirecting", e)
                viewModel.sendEffect(CallaRelEvent.Dismiss)
            } finally {
                // Sent on both the success and the failure path, after the chosen route has been
                // started.
                viewModel.sendAction(Loading.PayWallActionError)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
