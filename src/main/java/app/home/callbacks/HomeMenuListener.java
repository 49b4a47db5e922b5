/*
 * Handles toolbar menu clicks on the home screen: each of two known item ids opens a destination
 * with the forward navigation options and reports the click as consumed.
 */
package app.home.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.velvevia.feature.home.HomeFragment;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

import androidx.navigation.NavOptions;

public final class HomeMenuListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public HomeMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        NavOptions navOptions = ModuleNavigator.forwardNavOptions;
        // Ids are compared one by one, so a new menu item needs its own branch here or it falls
        // through as unhandled.
        if (itemId == 2131296534) {
            // One item id leads to favorites and the other to settings.
            ModuleNavigator.navigateToLink(this.fragment, ModuleNavDirections.FavoritesLink.INSTANCE, navOptions);
            return true;
        } else if (itemId == 2131296920) {
            ModuleNavigator.navigateToLink(this.fragment, ModuleNavDirections.SettingsLink.INSTANCE, navOptions);
            return true;
        } else {
            // Returning false tells the toolbar this listener did not handle the item.
            return false;
        }
    }
}
