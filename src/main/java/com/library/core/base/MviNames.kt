package com.library.core.base

// The screen framework's types under the names the tree imports them by from this package.
typealias State = com.velvevia.library.core.base.State
typealias Effect = com.velvevia.library.core.base.Effect
typealias Event = com.velvevia.library.core.base.Action
