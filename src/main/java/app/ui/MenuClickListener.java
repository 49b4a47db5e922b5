/*
 * Toolbar menu handler for a GrowHomeFragment. It maps two menu item ids to the favorites and
 * settings links and opens both with the shared forward navigation options.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.velvevia.feature.stats.home.GrowHomeFragment;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
  public final GrowHomeFragment fragment;

  public MenuClickListener(GrowHomeFragment growHomeFragment) {
    this.fragment = growHomeFragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    GrowHomeFragment growHomeFragment = this.fragment;
    androidx.navigation.NavOptions navOptions = ModuleNavigator.forwardNavOptions;
    if (itemId == 2131296534) {
      ModuleNavigator.navigateToLink(growHomeFragment, ModuleNavDirections.FavoritesLink.INSTANCE, navOptions);
      return true;
    }
    if (itemId != 2131296920) {
      // Any other id returns false, marking the click as not consumed by this listener.
      return false;
    }
    ModuleNavigator.navigateToLink(growHomeFragment, ModuleNavDirections.SettingsLink.INSTANCE, navOptions);
    return true;
  }
}
