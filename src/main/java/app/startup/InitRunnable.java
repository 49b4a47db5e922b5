/*
 * Runs StartupInit's initialization once. It is skipped when the crash shield has flagged
 * StartupInit, and any throwable goes to that shield instead of the caller.
 */
package app.startup;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitRunnable implements Runnable {
  @Override
  public final void run() {
    if (CrashShieldHandler.isObjectCrashing(StartupInit.class)) {
      return;
    }
    try {
      AtomicBoolean initialized = StartupInit.initialized;
      if (initialized.get()) {
        return;
      }
      // The flag is raised before initialize runs, so a failed attempt is not retried.
      initialized.set(true);
      StartupInit.INSTANCE.initialize();
    } catch (Throwable throwable) {
      CrashShieldHandler.handleThrowable(throwable, StartupInit.class);
    }
  }
}
