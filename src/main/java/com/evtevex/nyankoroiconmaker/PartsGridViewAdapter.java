/*
 * Fills a grid of part choices, each cell showing the item's icon, its title and a check mark when
 * the cell's position is in a list of selected positions. One constructor keeps the caller's list
 * for multiple selection; the other wraps a single position in a new list. getView reads that list
 * each time a cell is drawn, so the marks follow its contents.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PartsGridViewAdapter extends ArrayAdapter<NekoConstants.PartsData> {

    private LayoutInflater layoutInflater = null;
    /**
     * Adapter positions that get a check mark; they are compared with each cell's position, so
     * they must count from 0 in the same order as the item list.
     */
    private List<Integer> selectIdList;

    //複数選択の場合
    public PartsGridViewAdapter(Context context, List<NekoConstants.PartsData> objects, List<Integer> selectId) {
        // The layout resource is 0 because getView inflates its own cell layout.
        super(context, 0, objects);
        selectIdList = selectId;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //単一選択の場合
    public PartsGridViewAdapter(Context context, List<NekoConstants.PartsData> objects, int selectId) {
        super(context, 0, objects);
        selectIdList = new ArrayList<>();
        selectIdList.add(selectId);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        NekoConstants.PartsData item = this.getItem(position);

        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.colomn_parts_gridview, null);
        }

        ImageView iv = (ImageView) convertView.findViewById(R.id.imageView_editGridViewColmun);
        iv.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), item.iconResId));

        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.imageView_check);
        // Hidden first because a reused view may still show the mark from another position.
        ivCheck.setVisibility(View.INVISIBLE);

        for (int i : selectIdList) {
            if (position == i) {
                ivCheck.setVisibility(View.VISIBLE);
            }
        }

        TextView tv = (TextView) convertView.findViewById(R.id.textView_editGridViewColmun_title);
        tv.setText(item.textResId);

        return convertView;
    }

}
