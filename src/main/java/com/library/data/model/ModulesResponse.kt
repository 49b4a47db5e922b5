/*
 * Top-level reply that bundles the news item, the module list and the ordered categories; equality
 * and hashing cover all three fields.
 */
package com.library.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ModulesResponse(
    @Json(name = "whats-new")
    val news: NewsResponse,
    @Json(name = "modules")
    val modules: List<ModuleResponse>,
    @Json(name = "ordered-categories")
    val orderedCategories: CategoriesResponse
) {
    /** The news item under the name of its JSON key. */
    val whatsNew: NewsResponse
        get() = news

    /**
     * Two instances are equal only when news, modules and orderedCategories are each equal; the
     * module lists compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModulesResponse) return false

        if (news != other.news) return false
        if (modules != other.modules) return false
        if (orderedCategories != other.orderedCategories) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, over the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = news.hashCode()
        result = 31 * result + modules.hashCode()
        result = 31 * result + orderedCategories.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModulesResponse(news=$news, modules=$modules, orderedCategories=$orderedCategories)"
    }
}
