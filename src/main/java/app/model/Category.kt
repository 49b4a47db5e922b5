package app.model

/** A training category (id from the content server, display name). */
data class Category(val id: String, val name: String)
