/*
 * Routes a click by the action type fixed at construction: type 0 dispatches a refresh action to
 * the home screen's view model, and any other type navigates up from the gift pay-wall screen.
 */
package app.home.callbacks;

import android.view.View;

import com.velvevia.feature.home.HomeAction;
import com.velvevia.feature.home.HomeFragment;
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment;

import deeplink.ModuleNavigator;

import com.velvevia.library.core.base.BaseFragment;

public final class DeeplinkClickListener implements View.OnClickListener {
    public final int actionType;
    public final BaseFragment host;

    public DeeplinkClickListener(BaseFragment host, int type) {
        this.actionType = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The host must be the class this type casts to; a mismatched pair throws
        // ClassCastException only when clicked.
        switch (actionType) {
            case 0:
                ((HomeFragment) host).getViewModel().dispatch(HomeAction.Refresh.INSTANCE);
                return;
            default:
                ModuleNavigator.navigateUp((GiftDeeplinkPayWallFragment) host);
                return;
        }
    }
}
