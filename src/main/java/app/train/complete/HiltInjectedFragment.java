/*
 * Base fragment that creates its component manager lazily and wraps its context.
 * generatedComponent() builds the ComponentManager once, using double-checked locking.
 * initComponentManager() wraps the base context in a ContextWrapper the first time it is needed
 * and reads a fragment-context flag. Both onAttach overloads make sure the wrapper exists and do
 * the component lookup once, guarded by injected. The layout inflater is cloned onto a wrapper,
 * and getContext() returns the wrapper unless there is no base context and the flag is off.
 */
package app.train.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quararo.train.training_complete.TrainingCompleteFragment;

import components.GeneratedComponentManager;
import components.Preconditions;
import app.fragmentcontext.FragmentContextFlag;
import lifecycle.ViewModelProvider;
import managers.ComponentManager;
import managers.ContextWrapper;
import com.velvevia.library.core.base.BaseFragment;
import viewmodel.HiltComponentHolder;

public abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManager {

    public HiltInjectedFragment() {}
    /**
     * volatile makes the unsynchronized first null check safe: another thread sees either null or
     * a fully built manager.
     */
    public volatile ComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextInjected = false;

    public HiltInjectedFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new ContextWrapper(context, this);
            // The flag is read only once, because initComponentManager does nothing after the
            // wrapper exists.
            contextInjected = FragmentContextFlag.isFragmentFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag off, this returns null. Otherwise it returns the
        // wrapper, creating it if needed, even when the base context is gone.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltComponentHolder.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // A wrapper left from an earlier attach must point to this same activity. A fragment
        // reattached to a different activity fails the state check here.
        boolean sameContext = contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag keeps the lookup to a single run, even if both onAttach overloads are
        // called for one attach.
        if (!injected) {
            injected = true;
            TrainingCompleteInjector injector = (TrainingCompleteInjector) generatedComponent();
            TrainingCompleteFragment fragment = (TrainingCompleteFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            TrainingCompleteInjector injector = (TrainingCompleteInjector) generatedComponent();
            TrainingCompleteFragment fragment = (TrainingCompleteFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper gives inflated views a context tied to this fragment
        // rather than the bare base context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapper(onGetLayoutInflater, this));
    }
}
