/*
 * Hilt activity-retained component: SubcomponentBuilder creates it with the app component and the
 * saved-state holder. It hands out activity components through anonymous builders and keeps one
 * retained lifecycle for as long as it lives.
 */
package app.crash;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** The activity-retained component: hands out activity components and the retained lifecycle. */
public final class RetainedComponent extends BaseFragmentComponent {
  final AppComponent appComponent;
  final SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Created once per retained component, so every activity component built from it reports the
   * same lifecycle.
   */
  private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

  RetainedComponent(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
    this.appComponent = appComponent;
    this.savedStateHandleHolder = savedStateHandleHolder;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // A new builder on each call; the activity is set on it before build.
    return new ActivityComponentBuilder() {
      private android.app.Activity activity;

      @Override
      public ActivityComponentBuilder activity(android.app.Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        // If activity() was never called, the new component holds a null activity.
        return new ActivityComponentImpl(RetainedComponent.this, activity);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Always the same instance for this component.
    return lifecycle;
  }
}
