/*
 * Click listener whose index picks the action. Index 0 calls the ScreenActions secondary callback,
 * and any other value calls openTrainingsSelection on an AddWorkoutFragment. A target of another
 * type makes the cast throw ClassCastException.
 */
package app.ui;

import android.view.View;

import com.quararo.train.add_workout.AddWorkoutFragment;

public final class ToggleClickListener implements View.OnClickListener {
  public final int index;
  public final Object target;

  public ToggleClickListener(Object obj, int i) {
    this.index = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    Object obj = this.target;
    switch (i) {
      case 0:
        ((ScreenActions) obj).onSecondaryClick.invoke();
        break;
      default:
        ((AddWorkoutFragment) obj).openTrainingsSelection();
        break;
    }
  }
}
