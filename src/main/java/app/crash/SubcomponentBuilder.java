/*
 * Hilt builder for the activity-retained component: the holder is set through a chained call, then
 * build wraps it with the app component in a new RetainedComponent.
 */
package app.crash;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the activity-retained component, which lives as long as an activity's view-model store. */
public final class SubcomponentBuilder implements ActivityRetainedComponentBuilder {
  private final AppComponent appComponent;
  /**
   * Null until savedStateHandleHolder is called; build passes on whatever it holds at that moment.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public SubcomponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public SubcomponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = holder;
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Each build makes a separate retained component with its own lifecycle.
    return new RetainedComponent(appComponent, savedStateHandleHolder);
  }
}
