/*
 * Builds a two-button yes/no alert that asks whether to leave. Only the positive button ends the
 * host activity; the negative one just dismisses and leaves the activity running.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evtevex.nyankoroiconmaker.R;

/**
 * Asks whether to quit. Yes finishes the activity, no only closes the dialog.
 */
public class BackConfirmDialog extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setMessage(R.string.back_confirm)
        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Ends the host activity rather than only the dialog, which is what confirming the
            // back key means.
            getActivity().finish();
          }
        })
        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dismiss();
          }
        })
        .create();
  }
}
