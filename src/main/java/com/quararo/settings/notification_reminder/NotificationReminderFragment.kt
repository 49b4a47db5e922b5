package com.quararo.settings.notification_reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.velvevia.R
import com.velvevia.databinding.ReminderBinding
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import com.velvevia.library.core.base.BaseFragment
import notification.MenuItemClickListener
import app.notification.NotificationReminderArgs
import notification.ReminderClickListener
import app.paywall.ui.MultiModeCallback

/**
 * Fragment showing a notification reminder screen.
 * 'isDailyChallengeReminder' determines the message content.
 * [ReminderViewModel] handles analytics tracking.
 */
class NotificationReminderFragment : BaseFragment() {

    private var binding: ReminderBinding? = null
    private val viewModel: ReminderViewModel by viewModels()
    private val navArgs by navArgs<NotificationReminderArgs>()

    /** Which prompt this is; ReminderClickListener opens the matching notification settings. */
    val isDailyChallengeReminder: Boolean get() = navArgs.isDailyChallengeReminder

    /**
     * Inflates the reminder layout.
     *
     * @param inflater Layout inflater.
     * @param container Parent container.
     * @param savedInstanceState Previous state, if any.
     * @return Root view of the reminder layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between onCreateView and onDestroyView and is cleared there, so
        // the view is not held after destruction.
        binding = ReminderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets up UI after view is created, applies insets, toolbar actions, and tracks analytics.
     *
     * @param view Root view.
     * @param savedInstanceState Previous state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.apply {
            inflateMenu(R.menu.menu_close)
            setOnMenuItemClickListener(MenuItemClickListener(this@NotificationReminderFragment))
        }

        val root = binding!!.root
        // The padding listener keeps the root's starting padding, so each insets pass is measured
        // from the original values and does not stack.
        val paddingMode = MultiModeCallback(1)
        val initialPadding = WindowInsetsHelper.InitialPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)

        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            PaddingInsetsListener(initialPadding, paddingMode::applyInsets)
        )

        // The button listener is attached before the texts are set, so both reminder types share
        // one click handler.
        binding!!.button.setOnClickListener(ReminderClickListener(this))

        // Only the daily challenge variant replaces the layout's texts; the meditation variant
        // keeps its defaults. Each variant sends its own analytics event once per view creation.
        if (navArgs.isDailyChallengeReminder) {
            binding!!.button.text = getString(R.string.btn_peek_tomorrow)
            binding!!.title.text = getString(R.string.push_post_challenge_title)
            binding!!.subtitle.text = getString(R.string.push_post_challenge_subtitle)
            viewModel.trackEvent(ReminderEvent.TrackAnalyticsEvent("Post-completion: show daily challenge"))
        } else {
            viewModel.trackEvent(ReminderEvent.TrackAnalyticsEvent("Post-completion: show meditation reminder"))
        }
    }
}
