/*
 * Builds one drawer row by inflating drawar_item into itself and filling in its label and icon
 * from the DrawarItem XML attributes. Index 0 of the styled array gives the text and index 1 the
 * icon, which falls back to ic_body when none is set.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DrawarItem extends LinearLayout {

	public DrawarItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.drawar_item, this);

//---------Attribute設定
		//Attributes LoadAndSet
		final TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.DrawarItem);
		((TextView)view.findViewById(R.id.textView_item)).setText(attributeArray.getText(0));
		((ImageView)view.findViewById(R.id.imageView_icon)).setImageResource(attributeArray.getResourceId(1, R.drawable.ic_body));
		// The array is recycled only after both values have been read from it.
		attributeArray.recycle();
	}
}
