package app.model

/** The stored daily-challenge reminder: time (epoch ms, null until set), switch, challenge text. */
data class DailyChallengeNotification(
    val time: Long?,
    val enabled: Boolean,
    val description: String?
)
