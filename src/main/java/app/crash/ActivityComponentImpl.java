/*
 * Hilt activity component, built once per activity by the retained component. It gives the
 * activity and its fragments a view-model factory whose key map lists the class names from
 * FeatureViewModelComponent and whose builder makes view-model components over the app component.
 * Fragment components come from an anonymous builder that records the fragment and links it back
 * to this component.
 */
package app.crash;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

/**
 * The activity component: gives the activity and its fragments the view-model factory (for the view models
 * that the view-model component builds) and hands out fragment components.
 */
public final class ActivityComponentImpl extends BaseAppComponent {
  /**
   * Parent component; the app component is reached through it.
   */
  final RetainedComponent retainedComponent;
  final Activity activity;

  ActivityComponentImpl(RetainedComponent retainedComponent, Activity activity) {
    this.retainedComponent = retainedComponent;
    this.activity = activity;
  }

  /** The view models that the view-model component builds, by class name. */
  Map<Class<?>, Boolean> viewModelKeys() {
    // Guava's builder throws on build if the name list holds the same name twice.
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builder();
    for (String name : FeatureViewModelComponent.VIEW_MODEL_NAMES) {
      keys.put(name, Boolean.TRUE);
    }
    // Keys stay class-name strings, so no view-model class is loaded until the factory looks it
    // up.
    return LazyClassKeyMap.of(keys.build());
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a fresh key map and a fresh ComponentBuilder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        viewModelKeys(), new ComponentBuilder(retainedComponent.appComponent));
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      private Fragment fragment;

      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
      }

      @Override
      public FragmentComponent build() {
        // The fragment stays null if build is called before fragment().
        return new FragmentComponentImpl(ActivityComponentImpl.this, fragment);
      }
    };
  }
}
