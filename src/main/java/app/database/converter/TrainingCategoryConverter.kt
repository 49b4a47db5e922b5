package app.database.converter

import app.model.TrainingCategory

/**
 * A training category is stored by its code; an unknown code reads as null.
 */
object TrainingCategoryConverter {
    @JvmStatic
    fun fromCode(code: String?): TrainingCategory? = TrainingCategory.fromCode(code)

    @JvmStatic
    fun toCode(category: TrainingCategory): String = category.code
}
