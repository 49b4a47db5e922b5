package obsavio

/** Base of the discount offer prompt: the app's fragment base. */
typealias PromptFragment = com.velvevia.library.core.base.BaseFragment
