/*
 * Click handler that dismisses the Snackbar given at construction whenever the view it is attached
 * to is clicked.
 */
package app.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
  public void onClick(View view) {
        this.snackbar.dismiss();
    }
}
