package app.crash;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Providers of the app component's bindings. The app component holds the app's singletons (one database,
 * one data store per file, one HTTP client), so each binding is built once, on first use, and kept.
 */
public final class ProviderFactory {
  private ProviderFactory() {
  }

  public static <T> Provider<T> create(AppComponent component, int id) {
    // DoubleCheck caches the first result, so each returned provider builds its binding at most
    // once.
    return DoubleCheck.provider(new AppComponent.SwitchingProvider<T>(component, id));
  }
}
