/*
 * Builds a new ScreenActions on each invoke from three callbacks bound to the same
 * GrowHomeFragment. These are a NavigateAction, an IndexedCallback with index 1, and a
 * DualSupplier with kind 0, which navigates.
 */
package app.ui;

import com.velvevia.feature.stats.home.GrowHomeFragment;

import callbacks.IndexedCallback;
import kotlin.jvm.functions.Function0;

public final class ScreenFactory implements Function0 {
  public final GrowHomeFragment fragment;

  public ScreenFactory(GrowHomeFragment growHomeFragment) {
    this.fragment = growHomeFragment;
  }

  @Override
  public final Object invoke() {
    GrowHomeFragment growHomeFragment = this.fragment;
    return new ScreenActions(
      new NavigateAction(growHomeFragment),
      new IndexedCallback(growHomeFragment, 1),
      new DualSupplier(growHomeFragment, 0)
    );
  }
}
