/*
 * Supplies a new StateHolder on every call, so no instance is shared between any two calls.
 */
package app.home.callbacks;

import functions.ZeroArgFunction;
import lifecycle.StateHolder;

public final class SavedStateFactoryThree implements ZeroArgFunction {
    @Override
    public final Object invoke() {
        return new StateHolder();
    }
}
