/*
 * Holds a captured value and a kind that selects what invoke builds from it. Kind 0 treats the
 * value as a Response and parses cache directives from its headers. Kind 1 builds a training list
 * adapter whose click handler wraps the fragment. Any other kind returns the value unchanged.
 */
package app.http;

import com.quararo.train.search_training.SearchTrainingFragment;

import functions.ZeroArgFunction;

import network.CacheDirectives;

import train.search.ItemClickHandler;
import train.search.TrainingListAdapter;

public final class ProviderSwitch implements ZeroArgFunction {
    public final int kind;
    public final Object value;

    public ProviderSwitch(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object v = this.value;
        // Each case casts the value to the type its kind expects, so a mismatched pair fails with
        // ClassCastException.
        switch (i) {
            case 0:
                Response response = (Response) v;
                // Reads the shared instance before parsing, as the original does.
                CacheDirectives shared = CacheDirectives.SHARED;
                return CacheDirectives.Parser.parse(response.headers);
            case 1:
                SearchTrainingFragment pCtrl = (SearchTrainingFragment) v;
                return new TrainingListAdapter(new ItemClickHandler(pCtrl));
            default:
                return v;
        }
    }
}
