package app.model

/** Mental-fitness questionnaire category, stored by its [code]. */
enum class FilterCategory(val code: String) {
    PF("PF"), ME("ME"), EC("EC"), SC("SC");

    companion object {
        /**
         * A null or unknown code gives null.
         */
        fun fromCode(code: String?): FilterCategory? = entries.firstOrNull { it.code == code }
    }

    // The stats chart's filters, one per toggle button; ALL (null) keeps every category.
    object AllFilter { @JvmField val ALL: FilterCategory? = null }
    object PfFilter { @JvmField val PF = FilterCategory.PF }
    object MeFilter { @JvmField val ME = FilterCategory.ME }
    object EcFilter { @JvmField val EC = FilterCategory.EC }
    object ScFilter { @JvmField val SC = FilterCategory.SC }
}
