/*
 * Navigates from a GrowHomeFragment using a fixed id and empty arguments. If navigation fails it
 * logs the error instead of throwing, and it returns Unit in both cases.
 */
package app.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.velvevia.feature.stats.home.GrowHomeFragment;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import modulelist.NavControllerLookupKt;

public final class NavigateAction implements Function0 {
  public final GrowHomeFragment fragment;

  public NavigateAction(GrowHomeFragment growHomeFragment) {
    this.fragment = growHomeFragment;
  }

  @Override
  public final Object invoke() {
    GrowHomeFragment growHomeFragment = this.fragment;
    Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
    try {
      NavControllerLookupKt.findNavController(growHomeFragment).navigate(2131297022, bundle, null, null);
      return Unit.INSTANCE;
    } catch (Exception e) {
      AppLogger.INSTANCE.error("Navigation action/destination not found", e);
      return Unit.INSTANCE;
    }
  }
}
