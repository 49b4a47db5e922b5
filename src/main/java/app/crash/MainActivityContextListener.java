/*
 * Does its work only while the activity's injected flag is false: it sets the flag first, then
 * casts the activity's generated component to DayDao and the activity to MainActivity, each cast
 * throwing ClassCastException on a mismatch.
 */
package app.crash;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velvevia.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public MainActivityContextListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // The casts only check the component and activity types.
      DayDao component = (DayDao)
          activity.generatedComponent();
      MainActivity mainActivity = (MainActivity) activity;
    }
  }
}
