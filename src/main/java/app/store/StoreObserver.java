/*
 * Passes lifecycle changes from an owner on to a host and, once the host has a root, to every
 * navigation entry's state, walking the entries in reverse list order.
 */
package app.store;

import collections.ListUtils;

import java.util.ArrayList;

import lifecycle.Lifecycle;
import lifecycle.LifecycleOwner;
import lifecycle.StateObserver;

import navigation.NavEntry;

public final class StoreObserver implements StateObserver {
    public final StoreHost host;

    public StoreObserver(StoreHost pView) {
        this.host = pView;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        this.host.hostState = event.getTargetState();
        // Before root is set, only the host's own state is updated and the entries are left
        // untouched.
        if (this.host.root != null) {
            ArrayList windows = ListUtils.reversed(this.host.entries);
            for (Object window : windows) {
                NavEntry v = (NavEntry) window;
                EntryState e = v.state;
                // The manager and the state both receive the target state before update() runs, so
                // update sees the new value.
                e.manager.hostState = event.getTargetState();
                e.hostState = event.getTargetState();
                e.update();
            }
        }
    }
}
