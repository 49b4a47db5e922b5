/*
 * Supplies a new StateHolder on every call; no instance is shared between calls.
 */
package app.home.callbacks;

import functions.ZeroArgFunction;
import lifecycle.StateHolder;

public final class SavedStateFactoryTwo implements ZeroArgFunction {
    @Override
    public final Object invoke() {
        return new StateHolder();
    }
}
