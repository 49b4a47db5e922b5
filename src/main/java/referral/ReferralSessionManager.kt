package referral

import android.app.Activity
import android.net.Uri
import io.branch.referral.Branch
import logging.AppLogger

/** The referral (Branch) session of an activity. */
object ReferralSessionManager {
    /**
     * Each call makes a new session; nothing starts until start.
     */
    fun initSession(activity: Activity) = ReferralSession(activity)
}

/** Starts the activity's Branch session with [data] (the launch intent's link, or null). */
class ReferralSession(private val activity: Activity) {
    var data: Uri? = null

    fun start() {
        // Set data before start; null starts the session without a link.
        Branch.sessionBuilder(activity).withData(data).init()
    }
}

object SessionLog {
    fun debug(message: String) = AppLogger.debug(message)
}
