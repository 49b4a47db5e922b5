/*
 * Base fragment that lazily creates a dependency-injection component and wraps the fragment's
 * context and layout inflater in a ContextWrapper tied to this fragment. The wrapper is created on
 * the first attach or getContext call. Injection is marked done on the first attach. getComponent
 * builds its component holder once, using double-checked locking.
 */
package modulelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quararo.train.module_list.ModuleListFragment;

import common.BaseFragment;

import components.ComponentManager;
import components.ContextWrapper;

import app.fragmentcontext.FragmentContextFlag;

import lifecycle.ViewModelProvider;

import managers.GeneratedComponentManager;
import managers.Preconditions;

import viewmodels.HiltComponentHolder;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager {
    public HiltFragment() {
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper componentManager;
    /**
     * Volatile so that the unlocked null check in getComponent sees a fully published manager
     * created on another thread.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Set from a fragment-context flag check; when true, getContext keeps returning the wrapper
     * even after the base context becomes null.
     */
    public boolean contextAttached = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object getComponent() {
        if (generatedComponent == null) {
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new ComponentManager(this);
                }
            }
        }
        return generatedComponent.getComponent();
    }

    public final void initializeComponentManager() {
        // Runs only once, and later calls keep the first wrapper, so the context captured at that
        // point stays in use.
        if (componentManager == null) {
            componentManager = new ContextWrapper(super.getContext(), this);
            contextAttached = FragmentContextFlag.isFragmentFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, when there is no base context and the flag is off, this returns null
        // instead of wrapping a null context.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegate to logic in Hilt for determining default ViewModelFactory
        return HiltComponentHolder.defaultFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach to a different activity, because the existing wrapper would
        // still point at the old one.
        Preconditions.check(componentManager == null
                || ComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) getComponent();
            ModuleListFragment fragment = (ModuleListFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) getComponent();
            ModuleListFragment fragment = (ModuleListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedState);
        // Cloning the inflater into a ContextWrapper makes views inflated for this fragment see
        // the wrapped context.
        return standardInflater.cloneInContext(new ContextWrapper(standardInflater, this));
    }
}
