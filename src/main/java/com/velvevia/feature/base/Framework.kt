package com.velvevia.feature.base

// The screen framework (com.velvevia.library.core.base) under the package some screens import it from.

typealias BaseFragment = com.velvevia.library.core.base.BaseFragment
/**
 * Aliases create no new type, so code that imports either package gets the same classes.
 */
typealias Effect = com.velvevia.library.core.base.Effect
