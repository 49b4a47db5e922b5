package app.model

/** The podcast shown on home. */
data class PodcastDetails(val guestName: String, val title: String, val link: String, val image: String)
