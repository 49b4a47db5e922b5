package app.crash;

import android.app.Application;

import com.velvevia.VelveViaApp;

public abstract class BaseApplication extends Application implements N5.b_2 {
  /**
   * Holds the component, built when first asked for through b.
   */
  public final K5.d_2 componentManager = new K5.d_2(new Object() {});

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps injection to one run even if onCreate is called again.
    if (!injected) {
      injected = true;
      // The cast assumes the component implements AppInjector, and this must be a VelveViaApp.
      AppInjector injector = (AppInjector) componentManager.b();
      injector.inject((VelveViaApp) this);
    }
    // Injection happens first, so injected members are set before the superclass onCreate runs.
    super.onCreate();
  }

  @Override
  public final Object b() {
    return componentManager.b();
  }
}
