/*
 * Callback that receives fetched store offerings. It walks from the current offering to the
 * package keyed "annual-discount", then to that package's product and its subscription options. If
 * an intro offer exists there and the constructor flag allows it, it puts the home view model into
 * the no-training state. It returns Unit in every case.
 */
package app.home.callbacks;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import com.velvevia.feature.home.HomeState;
import com.velvevia.feature.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntroOfferChecker implements Function1 {
    public final boolean showIntroOffer;
    public final HomeViewModel navigator;

    public IntroOfferChecker(boolean showIntroOffer, HomeViewModel homeViewModel) {
        this.showIntroOffer = showIntroOffer;
        this.navigator = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Offerings it = (Offerings) obj;
        Offering current = it.getCurrent();
        SubscriptionOption subscriptionOption = null;
        // Each step yields null when the one before it is null, so any absent level leaves
        // subscriptionOption null and the state untouched.
        com.revenuecat.purchases.Package annualPackage = current != null ? current.getPackage("annual-discount") : null;
        StoreProduct product = annualPackage != null ? annualPackage.getProduct() : null;
        SubscriptionOptions subscriptionOptions = product != null ? product.getSubscriptionOptions() : null;
        if (subscriptionOptions != null) {
            subscriptionOption = subscriptionOptions.getIntroOffer();
        }
        // Both conditions are required; a false flag suppresses the state change even when an
        // intro offer exists.
        if (subscriptionOption != null && this.showIntroOffer) {
            HomeState.TrainingState.NoTrainingState noTrainingState = HomeState.TrainingState.NoTrainingState.INSTANCE;
            this.navigator.setState(noTrainingState);
        }
        return Unit.INSTANCE;
    }
}
