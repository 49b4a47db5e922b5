/*
 * Navigation key whose equality and hash combine route, title and screenType, so two keys built
 * from the same values match.
 */
package app.routing

import navigation.Route
import navigation.ScreenType

class ScreenKey(
    val route: Route,
    val title: String?,
    val screenType: ScreenType,
) : NavigationKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other as? ScreenKey)?.let { screenKey ->
            screenKey.route == this.route && screenKey.title == this.title &&
                screenKey.screenType == this.screenType
        } ?: false
    }

    override fun hashCode(): Int {
        // Example: a route hash of 1, a null title and a screenType hash of 2 give (31 + 0) * 31 +
        // 2 = 963.
        var result = route.hashCode() * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result += (screenType.hashCode()).toInt()
        return result
    }
}
