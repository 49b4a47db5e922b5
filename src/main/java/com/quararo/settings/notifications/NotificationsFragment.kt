/*
 * Shows the meditation and daily challenge reminder settings, gets notification permission, and
 * schedules or cancels the alarms behind the reminders. The navigation arguments choose the path:
 * from settings it sends LoadSettings and, once the meditation state arrives, re-enables the
 * reminders whose switches are on; from a prompt it enables only that prompt's reminder. Every
 * enable goes through withNotificationPermission, which either runs it, disables both reminders,
 * or starts the permission request. That request's callback enables both reminders. Two lazily
 * built Calendar fields hold the reminder times that scheduling and the time labels read.
 */
package com.quararo.settings.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.databinding.NotificationsBinding
import app.model.DailyChallengeNotification
import app.notifications.BaseNotificationsFragment
import com.google.android.material.timepicker.MaterialTimePicker
import app.notifications.DailyChallengeSwitchListener
import app.notifications.DailyChallengeTimeClickListener
import app.notifications.MeditationSwitchListener
import app.notifications.MeditationTimeClickListener
import app.notifications.NotificationsStateConsumer
import app.notifications.NotificationsFragmentArgs
import app.paywall.ui.MultiModeCallback
import app.ui.insets.WindowInsetsHelper
import com.library.core.base.State
import app.ui.lifecycle.collectState
import app.ui.util.createDailyReminderIntent
import app.ui.util.setDarkStatusBarColor
import com.library.data.receivers.MeditationNotificationReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationsFragment : BaseNotificationsFragment() {

    private var _binding: NotificationsBinding? = null
    /**
     * _binding is set only between onCreateView and onDestroyView. Reading binding outside that
     * window, for example from a late callback, throws a NullPointerException.
     */
    internal val binding get() = _binding!!

    internal val viewModel: NotificationsViewModel by viewModels()
    private val args: NotificationsFragmentArgs by navArgs()
    /**
     * While this is null, cancelDailyChallengeAlarm builds the reminder intent with an empty
     * description.
     */
    internal var dailyChallengeNotification: DailyChallengeNotification? = null

    /**
     * This is a property initializer because launchers must be registered before the fragment is
     * created. A grant enables both reminders, whichever prompt asked; a denial disables both
     * switches and cancels both alarms.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                enableMeditationReminder()
                enableDailyChallenge()
            } else {
                disableNotifications()
            }
        }

    /**
     * Runs action only when notifications can be posted. From Android 13, a granted permission
     * runs it. After an earlier denial that warrants a rationale, both reminders are disabled
     * without asking again. Otherwise the system dialog is launched and action is dropped, so
     * permissionLauncher's callback decides instead. Below 13 there is no runtime permission, so
     * the app-level notification setting decides.
     */
    private fun withNotificationPermission(action: () -> Unit) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                action()

            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                disableNotifications()

            } else {

                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

        } else {

            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                action()
            } else {
                disableNotifications()
            }
        }
    }

    internal fun cancelDailyChallengeAlarm() {
        // Get an instance of the AlarmManager
        val alarmManager = requireActivity().getSystemService(AlarmManager::class.java)!!
        // Cancel the alarm
        alarmManager.cancel(createDailyReminderIntent(this, dailyChallengeNotification?.description ?: ""))
    }

    /**
     * Checks the switch before attaching the new listener, so this change is not reported to it.
     * Then it stores the daily challenge time and the enabled status and logs analytics. It
     * schedules no alarm itself; it only saves the time.
     */
    private fun enableDailyChallenge() {
        with(binding) {
            this.switchDailyChallengeReminder.isChecked = true
            this.switchDailyChallengeReminder.setOnCheckedChangeListener(
                DailyChallengeSwitchListener(
                    this@NotificationsFragment
                )
            )
            // Before stored settings are loaded this is the lazy default, today at 01:01, even
            // when that time has already passed.
            viewModel.onAction(NotificationsEvent.SaveDailyChallengeNotificationTime(dailyChallengeTime.timeInMillis))
            viewModel.onAction(NotificationsEvent.TrackAnalyticsEvent("Post-completion: enable daily challenge"))
            viewModel.onAction(NotificationsEvent.SaveDailyChallengeNotificationStatus(true))
        }
    }

    /**
     * Same order as enableDailyChallenge, but it also schedules the repeating alarm, which saves
     * the meditation time, before it saves the enabled status.
     */
    private fun enableMeditationReminder() {

        with(binding) {
            this.switchMeditationReminder.isChecked = true
            this.switchMeditationReminder.setOnCheckedChangeListener(MeditationSwitchListener(this@NotificationsFragment))
            scheduleMeditationReminder()
            viewModel.onAction(
                NotificationsEvent.TrackAnalyticsEvent("Post-completion: enable meditation reminder")
            )
            viewModel.onAction(NotificationsEvent.SaveMeditationNotificationStatus(true))
        }
    }

    /**
     * Greys out both switches without unchecking them, tells the user why, and cancels both
     * reminder alarms. The stored statuses are not changed.
     */
    private fun disableNotifications() {

        with(binding) {
            this.switchDailyChallengeReminder
                .apply {
                    isEnabled = false
                }
            this.switchMeditationReminder
                .apply {
                    isEnabled = false
                }

            Toast.makeText(
                requireContext(), "Notification permission required", Toast.LENGTH_LONG
            )
                .show()
            // Cancel any existing Daily Challenge Alarms
            cancelDailyChallengeAlarm()

            // Cancel any existing Meditation Notification Alarms
            val alarmManager = requireActivity().getSystemService(AlarmManager::class.java)!!
            // Rebuilt with the same receiver and request code as when scheduling, so it matches
            // and cancels the scheduled meditation alarm.
            alarmManager.cancel(createMeditationPendingIntent())

        }
    }

    /**
     * Repeats every day from meditationTime, moved to its next occurrence: today, or tomorrow when
     * that time of day is not after now (as a picked time is), so the first alarm never lies in
     * the past.
     */
    internal fun scheduleMeditationReminder() {
        val now = Calendar.getInstance()
        // Keeps the hour and minute but moves the date to today, changing the shared
        // meditationTime in place. Example: at 14:00 with a time of 01:01, today's 01:01 is not
        // after now, so the first alarm is tomorrow at 01:01. At 00:30 it stays today.
        meditationTime.set(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
        if (meditationTime.after(now).not()) meditationTime.add(Calendar.DAY_OF_MONTH, 1)
        val meditationTimeInMillis = meditationTime.timeInMillis
        val alarmManager = requireActivity().getSystemService(AlarmManager::class.java)!!

        // Both branches repeat daily with RTC_WAKEUP, which fires on wall-clock time and wakes the
        // device. Reusing the same PendingIntent replaces any earlier meditation alarm instead of
        // adding one.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                meditationTimeInMillis,
                AlarmManager.INTERVAL_DAY,
                createMeditationPendingIntent()
            )
        else
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                meditationTimeInMillis,
                AlarmManager.INTERVAL_DAY,
                createMeditationPendingIntent()
            )

        // Saved after the date shift, so the stored value is the first firing time rather than the
        // raw time of day.
        viewModel.onAction(NotificationsEvent.SaveMeditationNotificationSettings(meditationTimeInMillis))
    }

    /**
     * Defaults to 01:01:00.000 today in the device time zone and is built on first access. It is
     * one mutable instance, so scheduling changes its date in place.
     */
    internal val meditationTime: Calendar by lazy { val calendar =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        calendar
    }

    /**
     * With request code 2 and the same receiver intent, every call yields a matching
     * PendingIntent, which lets cancel find the scheduled alarm. A mutability flag is required
     * when targeting Android 12 or later.
     */
    internal fun createMeditationPendingIntent(): PendingIntent {
        val meditationIntent = Intent(requireContext(), MeditationNotificationReceiver::class.java)

        return PendingIntent.getBroadcast(
            requireContext(),
            2,
            meditationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Same 01:01 default as meditationTime, but a separate Calendar so each reminder keeps its own
     * time. Nothing in this class moves its date forward.
     */
    internal val dailyChallengeTime: Calendar by lazy { val calendar =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        calendar
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = NotificationsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()
        binding.toolbar.setupWithNavController(findNavController())
        // Collected with the view lifecycle, so updates stop once the view is destroyed. The
        // renderer shows the stored times and switches and then attaches the switch listeners.
        collectState(viewLifecycleOwner, viewModel.state) {
            NotificationsStateConsumer(this)(it)
            // The meditation settings are loaded last: both stored times are now in the calendars.
            if (it is NotificationSettings.MeditationNotificationSettings) enableRemindersFromSettings()
        }
        // From settings the screen loads the stored reminders; a prompt turns on its own one below.
        if (args.openedFromSettings) viewModel.onAction(NotificationsEvent.LoadSettings)

        binding.root.apply {
            WindowInsetsHelper.setPaddingFor(
                this,
                callback = MultiModeCallback(1)
            )
        }

        // Renders the current calendar times at once, so the labels and pickers work before, or
        // without, loaded settings.
        updateMeditationTimeView(meditationTime.timeInMillis)
        updateDailyChallengeTimeView(dailyChallengeTime.timeInMillis)
        // From settings both cards show. A prompt shows only its own card, and with no flag both
        // are hidden.
        binding.cvMeditationReminder.visibility =
            if (args.openedFromSettings || args.openedFromMeditationReminderPrompt) View.VISIBLE
            else View.GONE
        binding.cvDailyReminder.visibility =
            if (args.openedFromSettings || args.openedFromDailyChallengePrompt) View.VISIBLE
            else View.GONE

        // Each prompt flag enables only its own reminder. From settings, the reminders stored as
        // on are enabled again, once their stored settings are loaded. When permission must be
        // requested, the grant callback enables both anyway.
        if (args.openedFromDailyChallengePrompt)
            withNotificationPermission {
                enableDailyChallenge()
            }

        if (args.openedFromMeditationReminderPrompt)
            withNotificationPermission {
                enableMeditationReminder()
            }
    }

    /**
     * Runs on every MeditationNotificationSettings emission. A repeat resaves the settings and
     * reschedules with the same PendingIntent, which replaces the meditation alarm rather than
     * adding one. With neither switch on, no permission check or request happens.
     */
    private fun enableRemindersFromSettings() {
        // The switches show the stored choices; a reminder the user turned off stays off.
        val meditationOn = binding.meditationSwitch.isChecked
        val dailyChallengeOn = binding.dailyChallengeSwitch.isChecked
        if (args.openedFromSettings && (meditationOn || dailyChallengeOn))
            withNotificationPermission {
                if (meditationOn) enableMeditationReminder()
                if (dailyChallengeOn) enableDailyChallenge()
            }
    }

    // Keeps the loaded daily challenge settings, needed to cancel its alarm
    private fun updateState(state: State) {
        when (state) {
            is NotificationSettings.DailyChallengeNotificationSettings ->
                dailyChallengeNotification = state.dailyChallengeNotification
        }
    }


    /**
     * Formats the time as a 12-hour clock with an AM/PM marker in the default locale, so 13:05
     * shows as 01:05 PM in English. The click listener captures this call's milliseconds, so the
     * picker opens at that time until the method is called again.
     */
    internal fun updateMeditationTimeView(meditationReminderTimeInMills: Long) {
        val readableTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
            .format(meditationReminderTimeInMills)

        with(binding) {
            tvMeditationReminderTime.text = readableTime
            tvMeditationReminderTime.setOnClickListener {
                val currentTime = Calendar.getInstance().apply {
                    timeInMillis = meditationReminderTimeInMills
                }
                // Only the hour and minute seed the picker; the date in the milliseconds is
                // ignored.
                val timePicker = MaterialTimePicker.Builder()
                    .setHour(currentTime.get(Calendar.HOUR_OF_DAY))
                    .setMinute(currentTime.get(Calendar.MINUTE))
                    .build()
                // On OK the listener applies the picked time and reschedules a reminder that is on.
                timePicker.addOnPositiveButtonClickListener(MeditationTimeClickListener(this@NotificationsFragment, timePicker))
                timePicker.show(childFragmentManager, null)
            }
        }

    }

    internal fun updateDailyChallengeTimeView(dailyChallengeReminderTimeInMills: Long) {
        val readableTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
            .format(dailyChallengeReminderTimeInMills)

        with(binding) {
            tvDailyChallengeReminderTime.text = readableTime
            tvDailyChallengeReminderTime.setOnClickListener {
                val currentTime = Calendar.getInstance().apply {
                    timeInMillis = dailyChallengeReminderTimeInMills
                }
                val timePicker = MaterialTimePicker.Builder()
                    .setHour(currentTime.get(Calendar.HOUR_OF_DAY))
                    .setMinute(currentTime.get(Calendar.MINUTE))
                    .build()
                // On OK the listener applies the picked time and stores it while the reminder is on.
                timePicker.addOnPositiveButtonClickListener(DailyChallengeTimeClickListener(this@NotificationsFragment, timePicker))
                timePicker.show(childFragmentManager, null)
            }
        }
    }
}
