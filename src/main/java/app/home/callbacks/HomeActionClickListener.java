/*
 * Opens the favorites destination from the home fragment when clicked, using the shared forward
 * navigation options; the clicked view itself is ignored.
 */
package app.home.callbacks;

import android.view.View;

import com.velvevia.feature.home.HomeFragment;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

import androidx.navigation.NavOptions;

public final class HomeActionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View unused) {
        ModuleNavDirections.FavoritesLink link = ModuleNavDirections.FavoritesLink.INSTANCE;
        // The same static options are used by the other home link listeners, so their transitions
        // match.
        NavOptions navOptions = ModuleNavigator.forwardNavOptions;
        ModuleNavigator.navigateToLink(this.fragment, link, navOptions);
    }
}
