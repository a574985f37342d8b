package com.evtevex.nyankoroiconmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One oval swatch per ColorData, with an optional label.
 */
public class ColorGridViewAdapter extends ArrayAdapter<Neko.ColorData> {
	private Context context;

	/** コンストラクタ */
	public ColorGridViewAdapter(Context context,List<Neko.ColorData> objects) {
		super(context, 0, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Neko.ColorData item = getItem(position);

		// Inflate only when no recycled view is handed in. Otherwise reuse it and overwrite every
		// field below.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.colomn_color_gridview, null);
		}

		View view = convertView.findViewById(R.id.colorpickerColomn);
		setBackground(getContext(), view, item.color);
		
		TextView title = (TextView)convertView.findViewById(R.id.textView_colorGridViewColmun_title);
		// A textId of 0 means the swatch has no label, so the title is hidden.
		if(item.textId != 0){
			title.setVisibility(View.VISIBLE);
			title.setText(item.textId);
		} else {
			title.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Lint is suppressed because the call below is guarded by the SDK check. The oval is mutated
	 * so that its colour is its own and not shared with every other oval from the resource.
	 */
	@SuppressLint("NewApi")
	public static void setBackground(Context context, View view, int color) {
		GradientDrawable drawable = (GradientDrawable)context.getResources().getDrawable(R.drawable.color_oval).mutate();
		drawable.setColor(color);
		
		// View.setBackground exists only from API 16. Older devices use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < 16){
			//API 15 以下
			view.setBackgroundDrawable(drawable);
			
		} else {
			//API 16 以上
			view.setBackground(drawable);
		}
	}
}
