/*
 * Abstract activity-level component type joining Hilt's ActivityComponent, DayDao, SplashComponent
 * and the activity view-model and fragment-builder entry points; it declares no members itself.
 */
package app.crash;

import app.splash.SplashComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements ActivityComponent, DayDao, SplashComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
