/*
 * Supplies Hilt wiring for the questionnaire fragment. A FragmentComponentManager is created
 * lazily to provide the component. A context wrapper around the host context is returned from
 * getContext and used for layout inflation, so code below the fragment sees that component.
 * Attaching builds the wrapper and runs the injection step once.
 */
package questionnaire;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velvevia.library.core.base.BaseFragment;

import com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

/**
 * Hilt base of the questionnaire fragment: owns the fragment component and wraps the fragment's
 * context so that child views and fragments can reach it.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once by initComponentManager and reused; onAttach(Activity) compares its activity with
   * the new one.
   */
  public ContextWrapper componentManager;
  /**
   * Set from the Hilt flag, not from injection; when true, getContext keeps returning the wrapper
   * after the host context is gone.
   */
  public boolean componentInjected = false;
  /**
   * Volatile so the unlocked first null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock = new Object();
  /**
   * Shared by both onAttach overloads so the injection step runs only on the first attach.
   */
  public boolean injected = false;

  public InjectableFragment() {
  }

  public InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), /*baseFragment=*/ this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the wrapper exists, or when the flag is false and the fragment is detached, null is
    // returned.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so Hilt view models can be created with the fragment's
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the activity behind the existing wrapper; any other activity
    // fails the state check.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      // The injector has nothing to inject; only its type and presence are checked.
      mentalfitness.MentalFitnessEntryPoint injector =
          (mentalfitness.MentalFitnessEntryPoint) generatedComponent();
      // Requires that this instance is a MentalFitnessQuestionnaireFragment; any other subclass
      // throws ClassCastException here.
      MentalFitnessQuestionnaireFragment fragment = (MentalFitnessQuestionnaireFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      // The injector has nothing to inject; only its type and presence are checked.
      mentalfitness.MentalFitnessEntryPoint injector =
          (mentalfitness.MentalFitnessEntryPoint) generatedComponent();
      MentalFitnessQuestionnaireFragment fragment = (MentalFitnessQuestionnaireFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone receive the wrapped context instead of the bare host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*baseFragment=*/ this));
  }
}
