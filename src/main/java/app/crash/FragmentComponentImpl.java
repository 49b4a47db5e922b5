/*
 * Fragment component whose only work is to hand a fragment its activity's view-model factory.
 */
package app.crash;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The fragment component: fragments get the same view-model factory as their activity. */
public final class FragmentComponentImpl extends BaseFeatureComponent {
  final ActivityComponentImpl activityComponent;
  final Fragment fragment;

  FragmentComponentImpl(ActivityComponentImpl activityComponent, Fragment fragment) {
    this.activityComponent = activityComponent;
    this.fragment = fragment;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating means fragment view models use the same key map and the same app component as the
    // activity's.
    return activityComponent.getHiltInternalFactoryFactory();
  }
}
