package app.crash;

import android.app.Application;

import app.di.NetworkModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velvevia.VelveViaApp;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Holds the component, built when first asked for through generatedComponent.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> new SingletonComponent(new ApplicationContextModule(this), new NetworkModule()));

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps injection to one run even if onCreate is called again.
    if (!injected) {
      injected = true;
      // The cast assumes the component implements AppInjector, and this must be a VelveViaApp.
      AppInjector injector = (AppInjector) componentManager.generatedComponent();
      injector.inject((VelveViaApp) this);
    }
    // Injection happens first, so injected members are set before the superclass onCreate runs.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
