/*
 * Shares the captured daily quote's text through the home fragment when clicked, together with a
 * fixed store link.
 */
package app.home.callbacks;

import android.view.View;

import com.velvevia.feature.home.HomeFragment;
import com.library.data.model.DailyQuote;

import deeplink.ModuleNavigator;

public final class ShareQuoteClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final DailyQuote quote;

    public ShareQuoteClickListener(HomeFragment fragment, DailyQuote quote) {
        this.fragment = fragment;
        this.quote = quote;
    }

    @Override
    public final void onClick(View view) {
        // A missing quote or quote text falls back to an empty string, so sharing still goes
        // ahead.
        String quoteText = quote != null ? quote.getQuote() : null;
        ModuleNavigator.shareText(this.fragment,
                quoteText != null ? quoteText : "",
                "https://play.google.com/store/apps/details?id=com.example.app");
    }
}
