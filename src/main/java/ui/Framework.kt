package ui

// The screen framework's state (com.velvevia.library.core.base.State) under the name some screens import it by.

typealias DailyChallengesUiEvent = com.velvevia.library.core.base.State
