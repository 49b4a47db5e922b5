/*
 * Opens the QuaraVex destination from the home fragment when clicked, using the shared forward
 * navigation options; the clicked view itself is ignored.
 */
package app.home.callbacks;

import android.view.View;

import com.velvevia.feature.home.HomeFragment;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

import androidx.navigation.NavOptions;

public final class HomeActionClickListenerThree implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeActionClickListenerThree(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View unused) {
        ModuleNavDirections.QuaraVexLink link = ModuleNavDirections.QuaraVexLink.INSTANCE;
        // The same static options are used by the other home link listeners, so their transitions
        // match.
        NavOptions navOptions = ModuleNavigator.forwardNavOptions;
        ModuleNavigator.navigateToLink(this.fragment, link, navOptions);
    }
}
