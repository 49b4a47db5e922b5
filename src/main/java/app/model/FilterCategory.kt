package app.model

/** Mental-fitness questionnaire category, stored by its [code]. */
enum class FilterCategory(val code: String) {
    PF("PF"), ME("ME"), EC("EC"), SC("SC");

    companion object {
        fun fromCode(code: String?): FilterCategory? = entries.firstOrNull { it.code == code }
    }
}
