/*
 * Supplier whose kind picks one of two jobs. Kind 0 navigates from a GrowHomeFragment and returns
 * Unit; any other kind returns a Context's cache directory, creating it first if needed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.velvevia.feature.stats.home.GrowHomeFragment;

import java.io.File;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.AppLogger;
import modulelist.NavControllerLookupKt;

public final class DualSupplier implements Function0 {
  public final int kind;
  public final Object source;

  public DualSupplier(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        GrowHomeFragment fragment = (GrowHomeFragment) this.source;
        // An empty Pair array yields an empty Bundle, so the navigation carries no arguments.
        Bundle emptyBundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        try {
          NavControllerLookupKt.findNavController(fragment).navigate(2131297028, emptyBundle, null, null);
          return Unit.INSTANCE;
        } catch (Exception e) {
          AppLogger.INSTANCE.error("Navigation action/destination not found", e);
          return Unit.INSTANCE;
        }
      }
      default: {
        Context ctx = (Context) this.source;
        File dir = ctx.getCacheDir();
        if (dir == null) throw new IllegalStateException("cacheDir == null");
        // The mkdirs result is not checked; it returns false when the directory already exists,
        // and the directory is returned either way.
        dir.mkdirs();
        return dir;
      }
    }
  }
}
