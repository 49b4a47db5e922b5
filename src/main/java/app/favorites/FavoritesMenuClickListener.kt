/*
 * Handles the favorites toolbar menu, navigating up from the fragment when the close item is
 * tapped.
 */
package app.favorites

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.quararo.train.favorites.FavoritesFragment
import com.velvevia.R
import deeplink.ModuleNavigator

/**
 * The favorites toolbar menu: its close item leaves the screen.
 */
class FavoritesMenuClickListener(private val fragment: FavoritesFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves every other item unconsumed.
        if (item.itemId != R.id.action_favorites_close) return false
        ModuleNavigator.navigateUp(fragment)
        return true
    }
}
