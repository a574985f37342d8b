/*
 * Shows a bottom-anchored arrow pad that reports position nudges to the target fragment. Each
 * arrow tap sends a fixed step as a delta through OnPositionChangeListener: negative for up and
 * left, positive for down and right. The dialog keeps no position of its own. OK only closes it,
 * because every step has already been sent.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.evtevex.nyankoroiconmaker.R;

public class PatternPositionDialog extends DialogFragment {
  /**
   * Step sizes sent on each tap; the listener decides what units they are in.
   */
  private static final int DX = 10;
  private static final int DY = 10;
  private Dialog dialog;
  private OnPositionChangeListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (OnPositionChangeListener) getTargetFragment();
    } catch (ClassCastException e) {
      // A target that does not implement the interface fails the cast, and the exception is
      // rethrown with the target's toString as its message.
      throw new ClassCastException(getTargetFragment().toString());
    }
  }

  /**
   * Both methods receive relative offsets, not absolute coordinates.
   */
  public interface OnPositionChangeListener {
    public void onPositionXChange(int dx);
    public void onPositionYChange(int dy);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity(), R.style.NoDimDialogFragmentStyle);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//titlebar hidden
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_pattern_position);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.findViewById(R.id.dialog_button_ok).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    dialog.findViewById(R.id.imageButton_up).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Up is negative, matching Android screen coordinates, where Y grows downward.
        listener.onPositionYChange(-DY);
      }
    });

    dialog.findViewById(R.id.imageButton_down).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPositionYChange(DY);
      }
    });
    dialog.findViewById(R.id.imageButton_right).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPositionXChange(DX);
      }
    });

    dialog.findViewById(R.id.imageButton_left).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPositionXChange(-DX);
      }
    });

    return dialog;
  }
}
