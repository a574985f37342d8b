/*
 * Shows an untitled full-screen dialog with three seek bars whose progress values form an RGB
 * colour. Every bar movement repaints the preview swatch through
 * ColorGridViewAdapter.setBackground. OK hands the composed colour to the target fragment's
 * OnColorChangedListener and then dismisses, while cancel dismisses without reporting. The dialog
 * field is set in onCreateDialog and read by onProgressChanged, so the swatch can only be painted
 * once the dialog exists.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.evtevex.nyankoroiconmaker.ColorGridViewAdapter;
import com.evtevex.nyankoroiconmaker.R;

/**
 * Composes any colour from red, green and blue bars. OK reports it to the target fragment, cancel
 * only closes.
 */
public class FullColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
  private Dialog dialog;
  private ColorPickerDialog.OnColorChangedListener listener;
  private SeekBar red;
  private SeekBar green;
  private SeekBar blue;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The opener must set a target fragment that implements OnColorChangedListener, because the
    // colour is reported there and not to the activity.
    listener = (ColorPickerDialog.OnColorChangedListener) getTargetFragment();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    // Window features must be requested before setContentView, so this step has to come first.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//titlebar hidden
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_fullcolorpicker);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    red = (SeekBar) dialog.findViewById(R.id.seekBar_red);
    green = (SeekBar) dialog.findViewById(R.id.seekBar_green);
    blue = (SeekBar) dialog.findViewById(R.id.seekBar_blue);
    red.setOnSeekBarChangeListener(this);
    green.setOnSeekBarChangeListener(this);
    blue.setOnSeekBarChangeListener(this);
    // Paints the swatch once with the bars' starting values, since no change event fires until a
    // bar moves.
    onProgressChanged(null, 0, false);

    dialog.findViewById(R.id.dialog_button_ok).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onColorChangedListener(getColor());
        dismiss();
      }
    });

    dialog.findViewById(R.id.dialog_button_cancel).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    return dialog;
  }

  private int getColor() {
    // Each bar's progress becomes one channel: red 10, green 200 and blue 30 give Color.rgb(10,
    // 200, 30).
    return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    ColorGridViewAdapter.setBackground(getActivity(), dialog.findViewById(R.id.colorpickerColomn), getColor());
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) { }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) { }
}
