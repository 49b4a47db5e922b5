/*
 * Dismisses the given snackbar when the clicked view is tapped.
 */
package app.train.complete;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DismissSnackbarClickListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public DismissSnackbarClickListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        snackbar.dismiss();
    }

}
