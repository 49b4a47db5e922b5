package app.crash;

import app.di.NetworkModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The app component as Hilt's activity-retained manager finds it: BaseScreenComponent's retainedComponentBuilder
 * implements the entry point.
 */
public final class SingletonComponent extends AppComponent
    implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  /**
   * Both modules go straight to AppComponent. This class only adds the entry-point interface that
   * Hilt looks up.
   */
  public SingletonComponent(ApplicationContextModule appModule, NetworkModule networkModule) {
    super(appModule, networkModule);
  }
}
