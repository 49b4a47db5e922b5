package app.achievement

import app.review.InAppReviewManager

// The in-app review manager under the names the app component gives it.
typealias AchievementRepository = InAppReviewManager
/**
 * Both names point at the same class, so either can be injected.
 */
typealias AchievementRepositoryImpl = InAppReviewManager
