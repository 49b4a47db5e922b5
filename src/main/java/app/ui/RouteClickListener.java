/*
 * Shared click listener whose index picks the action. Index 0 calls the ScreenActions primary
 * callback, 1 calls handleClick on a ClickHandler, and any other value calls handleBack on an
 * AddWorkoutFragment. The target must match the chosen cast.
 */
package app.ui;

import android.view.View;

import com.quararo.train.add_workout.AddWorkoutFragment;

import controls.ClickHandler;

public final class RouteClickListener implements View.OnClickListener {
  public final int index;
  public final Object target;

  public RouteClickListener(Object obj, int i) {
    this.index = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    Object obj = this.target;
    switch (i) {
      case 0:
        ((ScreenActions) obj).onPrimaryClick.invoke();
        break;
      case 1:
        ((ClickHandler) obj).handleClick();
        break;
      default:
        ((AddWorkoutFragment) obj).handleBack();
        break;
    }
  }
}
