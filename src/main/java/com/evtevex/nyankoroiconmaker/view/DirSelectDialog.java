/*
 * Lets the user browse directories and pick one, starting at the path passed in the "DIR"
 * argument. The file field holds the directory on screen: each grid tap moves it and rebuilds the
 * grid through initGridView, and OK sends its current value to the target fragment's
 * OnPathChangedListener. Each listing shows the non-hidden subdirectories sorted by name, headed
 * by a "../" entry when a parent exists. After the dialog is built, onActivityCreated resizes its
 * window relative to the screen.
 */
package com.evtevex.nyankoroiconmaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirSelectDialog extends DialogFragment {
  private Dialog dialog;
  private OnPathChangedListener listener;
  private File file;

  /**
   * One grid entry: a parent entry carries only a label, while a child entry also keeps dirName to
   * build its path.
   */
  public class DirData {
    String name;
    String dirName;
    boolean isNew;
    boolean isParent;

    DirData(String name, boolean isParent) {
      this.name = name;
      this.isParent = isParent;
    }

    DirData(String dirName) {
      this.dirName = dirName;
      this.name = dirName;
      this.isParent = false;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onActivityCreated runs after onCreateDialog, so getDialog returns the dialog built there.
    final Dialog dialog = getDialog();
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // The int cast truncates; a 1080 x 1920 screen gives a 972 x 1536 window.
    final int dialogWidth = (int)(dm.widthPixels * 0.9);
    final int dialogHeight = (int)(dm.heightPixels * 0.8);
    lp.width = dialogWidth;
    lp.height = dialogHeight;
    dialog.getWindow().setAttributes(lp);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (OnPathChangedListener) getTargetFragment();
    } catch (ClassCastException e) {
      throw new ClassCastException(getTargetFragment().toString()+" must implement OnPathChangedListener");
    }
  }

  public interface OnPathChangedListener {
    public void onPathChangedListener(File file);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);//titlebar hideen
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_dirselect);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    ((TextView)dialog.findViewById(R.id.dialog_title)).setText("保存先を変更する");
    // The "DIR" argument must be present, since new File(null) throws NullPointerException.
    String path = getArguments().getString("DIR");
    file = new File(path);

    initGridView();

    dialog.findViewById(R.id.dialog_button_ok).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the directory currently shown, which is the starting one if nothing was tapped.
        listener.onPathChangedListener(file);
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

  private void initGridView() {
    //set current path
    final TextView currentPathTV = (TextView)dialog.findViewById(R.id.textView_currentpath);
    // Called again on every tap, so each call rebuilds the list, the adapter and the click
    // listener from scratch.
    currentPathTV.setText(file.getPath());
    //set GridView
    final GridView gridView = (GridView)dialog.findViewById(R.id.dialog_color_gridView);
    //make fileList;
    final List<DirData> fileList = new ArrayList<DirData>();
    // list() returns null when the path is not a readable directory, which leaves only the parent
    // entry, if any.
    String[] dir = file.list();
    if(dir != null) {
      // Plain String order is case-sensitive, so "B" sorts before "a".
      Arrays.sort(dir);
      for(String s : dir) {
        File tmp = new File(file, s);
        // Regular files and hidden directories are left out.
        if(tmp.isDirectory() && !tmp.isHidden()) {
          DirData dr = new DirData(s);
          fileList.add(dr);
        }
      }
    }
    //add parent item
    if(file.getParent() != null) {
      DirData dr = new DirData("../", true);
      // Inserted at index 0 after sorting so it stays first; at a root, getParent is null and no
      // entry is added.
      fileList.add(0, dr);
    }
    //set adapter
    GridViewAdapter adapter = new GridViewAdapter(getActivity().getApplicationContext(), 0, fileList);
    gridView.setAdapter(adapter);
    //set listener
    gridView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      synchronized public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          DirData item = (DirData) parent.getItemAtPosition(position);
          File newFile;
          if(item.isParent) {
            newFile = new File(file.getParent());
          }else {
            newFile = new File(file, item.dirName);
          }
          // If the target no longer exists, file stays unchanged and the grid is redrawn from the
          // current directory.
          if(newFile.exists()) {
            file = newFile;
          }
          initGridView();
      }
    });
  }

  public class GridViewAdapter extends ArrayAdapter<DirData> {
    public GridViewAdapter(Context context, int textViewResourceId, List<DirData> objects) {
      super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      DirData item = getItem(position);
      View view = convertView;
      // A recycled row keeps its old icon and text, so both are set on every call.
      if(view == null) {
        view = View.inflate(getActivity(), R.layout.colomn_dir, null);
      }
      ImageView iView = (ImageView) view.findViewById(R.id.imageView_icdir);
      if(item.isParent) {
        iView.setImageResource(R.drawable.ic_folder_parent);
      }else {
        iView.setImageResource(R.drawable.ic_folder);
      }
      TextView text = (TextView) view.findViewById(R.id.textView_title);
      text.setText(item.name);
      return view;
    }
  }
}
