package app.crash;

import com.velvevia.VelveViaApp;

// Injects members into the application instance.
public interface AppInjector {
  /**
   * Called once from BaseApplication.onCreate, before the superclass onCreate runs.
   */
  void inject(VelveViaApp velveViaApp);
}
