/*
 * Supplies a new, separate Store on every invoke call.
 */
package app.store;

import functions.ZeroArgFunction;

import lifecycle.Store;

public final class StoreFactory implements ZeroArgFunction {
    @Override
    public final Object invoke() {
        return new Store();
    }
}
