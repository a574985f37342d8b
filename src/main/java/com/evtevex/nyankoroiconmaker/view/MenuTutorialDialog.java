/*
 * Builds a one-button alert about the menu. Pressing OK writes PREF_KEY_BLN_TUTORIAL_MENU as true
 * into the default shared preferences and dismisses, and later launches see that flag and show no
 * tutorial.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.evtevex.nyankoroiconmaker.Constants;
import com.evtevex.nyankoroiconmaker.R;

/**
 * Tells that the parts are chosen from the menu. OK stores the menu tutorial flag, so the dialog
 * is not shown again.
 */
public class MenuTutorialDialog extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setMessage(R.string.tutorial_menu)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // commit writes synchronously, so the flag is already stored when the dialog closes.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putBoolean(Constants.PREF_KEY_BLN_TUTORIAL_MENU, true).commit();//記録
            dismiss();
          }
        })
        .create();
  }
}
