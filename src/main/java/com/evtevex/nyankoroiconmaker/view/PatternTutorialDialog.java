/*
 * Shows a tutorial whose two pages live in one layout and are switched by visibility. Next moves
 * from the first page to the second and swaps itself for the OK button. OK records the flag in the
 * default shared preferences and closes the dialog. Closing the dialog any other way leaves the
 * preference as it was.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evtevex.nyankoroiconmaker.Constants;
import com.evtevex.nyankoroiconmaker.R;

/**
 * Two-page tutorial. The PREF_KEY_BLN_TUTORIAL_PATTERN preference is written only when OK is
 * pressed on the last page.
 */
public class PatternTutorialDialog extends DialogFragment{
  private Dialog dialog;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//titlebar hidden
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_tutorial_pattern);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透過

    // Sets the first-page state in code; OK's starting visibility comes from the layout alone.
    dialog.findViewById(R.id.ll_tutorial_pattern1).setVisibility(View.VISIBLE);
    dialog.findViewById(R.id.ll_tutorial_pattern2).setVisibility(View.GONE);

    Button next = (Button) dialog.findViewById(R.id.dialog_button_next);
    next.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.findViewById(R.id.ll_tutorial_pattern1).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_tutorial_pattern2).setVisibility(View.VISIBLE);
        // v is the Next button, hidden so the page switch happens only once.
        v.setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_button_ok).setVisibility(View.VISIBLE);
      }
    });

    Button ok = (Button) dialog.findViewById(R.id.dialog_button_ok);
    ok.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // commit writes synchronously, so the flag is stored before the dialog closes; its result
        // is not checked.
        sp.edit().putBoolean(Constants.PREF_KEY_BLN_TUTORIAL_PATTERN, true).commit();//記録
        dismiss();
      }
    });

    return dialog;
  }
}
