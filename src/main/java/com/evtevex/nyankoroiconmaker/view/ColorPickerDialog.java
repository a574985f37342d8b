/*
 * Shows a color picker that returns a tapped color to the target fragment. The target must
 * implement OnColorChangedListener: onAttach casts it, initGridView asks it for recent colors, and
 * onItemClick hands it the picked color before dismissing. Two grids share this dialog as their
 * click handler: one shows recent colors and the other the fixed NekoConstants.COLOR palette. The
 * add-color button replaces this dialog with a FullColorPickerDialog aimed at the same target.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.ColorGridViewAdapter;
import com.evtevex.nyankoroiconmaker.Neko;
import com.evtevex.nyankoroiconmaker.Neko.ColorData;
import com.evtevex.nyankoroiconmaker.NekoConstants;
import com.evtevex.nyankoroiconmaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialog extends DialogFragment implements OnItemClickListener {
  private Dialog dialog;
  private OnColorChangedListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A target that does not implement the interface fails this cast, and the exception is
      // rethrown with the target named in its message.
      listener = (OnColorChangedListener) getTargetFragment();
    } catch (ClassCastException e) {
      throw new ClassCastException(getTargetFragment().toString()+" must implement OnColorChangedListener");
    }
  }

  /**
   * If getColorList returns null, the recent-colors label is hidden; any list fills the recent
   * grid.
   */
  public interface OnColorChangedListener {
    public void onColorChangedListener(int pickedColor);
    public List<ColorData> getColorList();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    // requestFeature has to run before setContentView, because Android rejects window features
    // once content has been added.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//titlebar hidden
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_colorpicker);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    ((TextView) dialog.findViewById(R.id.dialog_title)).setText("色を選ぶ");

    // Relies on listener already being set, which holds because onAttach runs before
    // onCreateDialog.
    initGridView();

    Button cancel = (Button) dialog.findViewById(R.id.dialog_button_cancel);
    cancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    Button addColor = (Button) dialog.findViewById(R.id.dialog_button_addcolor);
    addColor.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        FullColorPickerDialog picker = new FullColorPickerDialog();
        // Passing on the same target fragment lets the full picker report to the same listener.
        picker.setTargetFragment(getTargetFragment(), 0);
        picker.show(getFragmentManager(), "dialog");
        dismiss();
      }
    });

    return dialog;
  }

  private void initGridView() {
    if(listener.getColorList() != null) {//recently used colors
      GridView recentColorView = (GridView) dialog.findViewById(R.id.dialog_usedcolor_gridView);
      ColorGridViewAdapter recentAdapter = new ColorGridViewAdapter(getActivity().getApplicationContext(), listener.getColorList());
      recentColorView.setAdapter(recentAdapter);//adapter
      recentColorView.setOnItemClickListener(this);
    }else {
      // Only the label is hidden; the recent grid gets no adapter and stays empty.
      dialog.findViewById(R.id.textView_usedcolor).setVisibility(View.GONE);
    }

    GridView colorView = (GridView) dialog.findViewById(R.id.dialog_color_gridView);
    List<ColorData> colorList = new ArrayList<Neko.ColorData>();
    for(int i : NekoConstants.COLOR) {
      // Each palette int becomes a ColorData with 0 as its second argument, kept in palette order.
      colorList.add(new ColorData(i, 0));
    }
    ColorGridViewAdapter adapter = new ColorGridViewAdapter(getActivity().getApplicationContext(), colorList);
    colorView.setAdapter(adapter);//adapter
    colorView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Both grids are filled from ColorData lists, so this cast holds for a tap in either one.
    ColorData item = (ColorData) parent.getItemAtPosition(position);
    listener.onColorChangedListener(item.color);
    dismiss();
  }
}
