package app.database.converter

import app.model.FilterCategory

/**
 * A questionnaire category is stored by its code; an unknown code reads as null.
 */
object FilterCategoryConverter {
    @JvmStatic
    fun fromCode(code: String?): FilterCategory? = FilterCategory.fromCode(code)

    /**
     * Writing needs a non-null category, while reading may return null.
     */
    @JvmStatic
    fun toCode(category: FilterCategory): String = category.code
}
