/*
 * Base class that wires the home fragment into Hilt dependency injection. The component manager is
 * created lazily and reached through generatedComponent. On first attach or first getContext call,
 * the context wrapper is built, and it is then reused for getContext. The layout inflater is
 * cloned with a component-aware wrapper, so views inflated here see that context. Both onAttach
 * overloads run the same one-time injection step, and the injected flag keeps it from running
 * twice.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.velvevia.feature.home.HomeFragment;

import com.velvevia.library.core.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltHomeFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapper returned by getContext; null until initContextWrapper first runs, and never rebuilt
     * after that.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component lookup, so the injection block runs at most once per instance even
     * though both onAttach overloads contain it.
     */
    public boolean injected = false;

    public HiltHomeFragment() {
        super();
    }

    public HiltHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and null is returned unless contextFixEnabled is
        // set; otherwise the cached wrapper is returned, created here on first use.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A stored wrapper that resolves to a different activity means the fragment outlived its
        // first host, so the state check fails instead of keeping the stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The casts check that the component and this fragment have the expected types;
            // getClass only forces a null check on the component.
            HomeEntryPoint component = (HomeEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            HomeEntryPoint component = (HomeEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a wrapper makes inflated views get their context through
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
