/*
 * Hilt view-model component builder: the default factory calls it for each view model it creates,
 * and build hands back a FeatureViewModelComponent over the app component.
 */
package app.crash;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds the view-model component each time a view model is created through the factory. */
public final class ComponentBuilder implements ViewModelComponentBuilder {
  private final AppComponent appComponent;

  public ComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Returns the builder so calls chain; the handle is not passed on to the component.
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // A new component for every build call, so no view model shares one.
    return new FeatureViewModelComponent(appComponent, this);
  }
}
