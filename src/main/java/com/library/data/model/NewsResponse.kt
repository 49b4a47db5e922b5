/*
 * Holds one news entry with its lastDisplayDate, identifier, title and body; equals and hashCode
 * compare all four fields.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewsResponse(
    @Json(name = "lastDisplayDate")
    val lastDisplayDate: Long,
    @Json(name = "identifier")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "body")
    val body: String
) {
    /**
     * Equal only when all four fields match; id holds the value of the JSON identifier key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsResponse) return false

        if (lastDisplayDate != other.lastDisplayDate) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the Long hash and folds in id, title and body with multiplier 31, in the
        // same field order as equals.
        var result = lastDisplayDate.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsResponse(lastDisplayDate=$lastDisplayDate, id=$id, title=$title, body=$body)"
    }
}
