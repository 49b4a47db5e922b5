/*
 * Hilt base fragment that builds one component manager per instance on first use and wraps the
 * fragment's context and layout inflater in K5.g_2 objects. It injects once, on the first
 * onAttach. The context wrapper is built from whatever super.getContext() returns the first time
 * it is needed, which is why each onAttach calls super first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velvevia.feature.stats.home.GrowHomeFragment;

import base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager {

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check under componentLock keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean fragmentInjected = false;

  public HiltFragment() {}

  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final void ensureContextWrapper() {
    // Built once only; later calls keep the first wrapper even if the base context changes.
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = new K5.g_2(base, this);
      // Stores whether FragmentGetContextFix is disabled for this context; getContext uses this
      // flag to decide what to return while detached.
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When detached with the flag false, this returns null; with the flag true, it returns the
    // existing wrapper or builds one.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public K5.g_2 contextWrapper;

  public boolean injected;

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    K5.g_2 wrapper = contextWrapper;

    // Fails when the fragment is attached to a different activity than the one its wrapper was
    // built for.
    Preconditions.checkState(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads run this block, so the flag limits injection to one run per
    // instance.
    if (!fragmentInjected) {
      fragmentInjected = true;
      // The casts require the component to be a DayDao and this fragment to be a GrowHomeFragment;
      // any other subclass throws ClassCastException here.
      DayDao dayDao = (DayDao) generatedComponent();
      GrowHomeFragment fragment = (GrowHomeFragment) this;
      dayDao.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!fragmentInjected) {
      fragmentInjected = true;
      DayDao dayDao = (DayDao) generatedComponent();
      GrowHomeFragment fragment = (GrowHomeFragment) this;
      dayDao.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater, using a new K5.g_2 built from the inflater and this fragment
    // as the clone's context.
    return inflater.cloneInContext(new K5.g_2(inflater, this));
  }
}
