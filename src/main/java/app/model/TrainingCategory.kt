package app.model

/**
 * Kind of a training row; stored in the `training_category` column by its [code].
 */
enum class TrainingCategory(val code: String) {
    TRAINING("training"),
    SELF_GUIDED_TRAINING("self_guided");

    companion object {
        /**
         * A null or unknown code gives null, and callers pick the fallback.
         */
        fun fromCode(code: String?): TrainingCategory? = entries.firstOrNull { it.code == code }
    }
}
