/*
 * Returns a new o0.B_2 instance on every invoke.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class EmptyStateSupplier implements Function0 {
  @Override
  public final Object invoke() {
    return new o0.B_2<>();
  }
}
