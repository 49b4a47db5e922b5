/*
 * Helpers that fragments call to schedule the daily reminder, send a feedback email, recolor the
 * system bars and show an error dialog. The reminder builder wraps a broadcast to the notification
 * receiver in a PendingIntent. The feedback sender builds a mailto intent and, on any failure,
 * falls back to showErrorDialog. The three bar-color functions follow one pattern: they wait until
 * the fragment's view is started, then set the icon contrast, both bar colors and the root view
 * background together. Every helper needs the fragment to be attached, because requireContext and
 * requireActivity throw otherwise.
 */
package app.ui.util

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.library.data.receivers.DailyChallengeNotificationReceiver
import logging.AppLogger

/** The daily challenge reminder's PendingIntent, in the form a fragment passes itself to. */
@JvmName("createDailyReminderIntentFor")
fun createDailyReminderIntent(fragment: Fragment, notificationContent: String) =
    fragment.createDailyReminderIntent(notificationContent)

/**
 * Creates the broadcast PendingIntent that shows the daily challenge notification.
 */
fun Fragment.createDailyReminderIntent(notificationContent: String): PendingIntent {
    // The application context is used so the PendingIntent does not hold on to the fragment's
    // activity.
    val intent = Intent(requireContext().applicationContext, DailyChallengeNotificationReceiver::class.java).apply {
        putExtra(
            "notification_title_extra",
            getString(2131951802)
        )
        putExtra("notification_content_extra", notificationContent)
    }
    // The request code 3 combined with FLAG_UPDATE_CURRENT means a later call returns the same
    // PendingIntent with its extras replaced by the new content. As a result, only one reminder
    // intent exists at a time. FLAG_IMMUTABLE stops whoever fires it from filling in the intent.
    return PendingIntent.getBroadcast(
        requireContext().applicationContext,
        3,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * emailAddress must be a mailto URI, because MailTo.parse throws on anything else and the outer
 * catch turns that into the error dialog. The parsed recipient and subject fill the intent.
 */
fun sendFeedbackEmail(fragment: Fragment, emailAddress: String) {
    try {
        val email = MailTo.parse(emailAddress).to
        val subject = MailTo.parse(emailAddress).subject
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with bare mailto data limits the handlers to email apps, while the
        // recipient and subject travel as extras.
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // The version stays empty when the package lookup fails, so the body is still built and
        // the email still opens.
        var appVersion = ""
        try {
            appVersion = fragment.requireContext().packageManager.getPackageInfo(
                fragment.requireContext().packageName,
                0
            ).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.logError("Error getting version name", e)
        }

        // The version string is formatted into the body template.
        val message = fragment.getString(
            2131951793,
            appVersion
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        fragment.requireActivity().startActivity(emailIntent)
    } catch (e: Exception) {
        // Any exception lands here, such as a malformed address or no activity that handles the
        // intent.
        AppLogger.logError("App not installed or disabled", e)
        val errorMessage = fragment.getString(2131951749)
        showErrorDialog(fragment, errorMessage)
    }
}

/**
 * Setting the light-appearance flags to false gives light icons on dark bars. One color is shared
 * by the status bar, the navigation bar and the view background.
 */
fun Fragment.setDarkStatusBarColor() {
    // launchWhenStarted waits until the view lifecycle is at least STARTED and is cancelled when
    // the view is destroyed, so requireView has a view to return.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val window = requireActivity().window
        val systemUiManager = WindowInsetsControllerCompat(window, window.decorView)
        systemUiManager.isAppearanceLightStatusBars = false
        systemUiManager.isAppearanceLightNavigationBars = false
        window.statusBarColor = ContextCompat.getColor(requireContext(), 2131034856)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), 2131034856)
        requireView().setBackgroundColor(
            ContextCompat.getColor(requireContext(), 2131034856)
        )
    }
}

/**
 * The status bar gets dark icons. The navigation bar icons are dark only when isWhiteNavigationBar
 * is true, and the navigation bar uses its own color, separate from the status bar and background.
 */
fun BaseFragment.setLightStatusBarColor(isWhiteNavigationBar: Boolean) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val window = requireActivity().window
        val systemUiManager = WindowInsetsControllerCompat(window, window.decorView)
        systemUiManager.isAppearanceLightStatusBars = true
        systemUiManager.isAppearanceLightNavigationBars = isWhiteNavigationBar
        window.statusBarColor = ContextCompat.getColor(requireContext(), 2131034947)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), 2131034148)
        requireView().setBackgroundColor(
            ContextCompat.getColor(requireContext(), 2131034947)
        )
    }
}

/**
 * Same as the dark variant, with light icons on both bars and a different shared color.
 */
fun Fragment.setMediumStatusBarColor() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val window = requireActivity().window
        val systemUiManager = WindowInsetsControllerCompat(window, window.decorView)
        systemUiManager.isAppearanceLightStatusBars = false
        systemUiManager.isAppearanceLightNavigationBars = false
        window.statusBarColor = ContextCompat.getColor(requireContext(), 2131034255)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), 2131034255)
        requireView().setBackgroundColor(
            ContextCompat.getColor(requireContext(), 2131034255)
        )
    }
}


/**
 * A null or blank message is replaced by a default string, so the dialog never shows empty text.
 */
fun showErrorDialog(fragment: Fragment, message: String?) {
    val errorDialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
        .apply {
            // Because it is not cancelable, back presses and outside taps leave it open, and only
            // the positive button closes it.
            setCancelable(false)
            setPositiveButton(
                2131951859,
                ErrorDialogClickListener()
            )
            setMessage(
                message.takeUnless(String?::isNullOrBlank) ?: fragment.getString(2131951907)
            )
        }
    errorDialogBuilder.show()
}
