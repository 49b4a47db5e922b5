/*
 * Handles toolbar menu clicks for the module list fragment. The about item navigates to the about
 * screen with an empty argument bundle. The profile item opens the settings link with forward
 * navigation options. Any other item returns false, leaving it unhandled.
 */
package modulelist;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.velvevia.R;

import com.quararo.train.module_list.ModuleListFragment;

import deeplink.ModuleNavDirections;
import deeplink.ModuleNavigator;

import java.util.Arrays;

import kotlin.Pair;

import logging.AppLogger;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ModuleListFragment fragment;

    public ToolbarMenuListener(ModuleListFragment pView) {
        this.fragment = pView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        final ModuleListFragment pCtrl = this.fragment;

        if (id == R.id.actionAbout) {
            Bundle args = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
            // A missing nav controller or destination is logged instead of crashing, and the click
            // still counts as handled.
            try {
                NavController nav = NavControllerLookupKt.findNavController(pCtrl);
                nav.navigate(R.id.aboutFragment, args, null, null);
            } catch (Exception e) {
                AppLogger.INSTANCE.log("Navigation action/destination not found", e);
            }
            return true;
        }

        if (id == R.id.action_profile) {
            ModuleNavigator.navigateToLink(pCtrl, ModuleNavDirections.SettingsLink.INSTANCE, ModuleNavigator.forwardNavOptions);
            return true;
        }

        return false;
    }
}
