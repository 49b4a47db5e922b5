/*
 * Opens the module view for the module captured at construction, using the module's id and the
 * forward navigation options when the view is clicked.
 */
package app.home.callbacks;

import android.view.View;

import com.velvevia.feature.home.HomeFragment;
import com.library.data.model.Module;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

import androidx.navigation.NavOptions;

public final class ModuleClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Module module;

    public ModuleClickListener(HomeFragment fragment, Module module) {
        this.fragment = fragment;
        this.module = module;
    }

    @Override
    public final void onClick(View view) {
        // The module must be non-null; its id is read at click time, not when the listener is
        // built.
        ModuleNavDirections link = new ModuleNavDirections.ModuleView(this.module.getId());
        NavOptions navOptions = ModuleNavigator.forwardNavOptions;
        ModuleNavigator.navigateToLink(this.fragment, link, navOptions);
    }
}
