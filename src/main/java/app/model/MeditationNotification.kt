package app.model

/** The stored meditation reminder: time (epoch ms, null until set) and switch. */
data class MeditationNotification(
    val time: Long?,
    val status: Boolean
)
