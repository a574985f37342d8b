/*
 * Whiskers picker: a grid shows every NekoConstants.WISKERS entry, with the Neko's current
 * whiskers checked. A tap stores the tapped position as the whiskers id and tells the listener. It
 * then rebuilds the grid so the check moves, keeping the scroll position.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class WiskersFragment extends NekoBaseFragment {
	
	//コンストラクタ
	public WiskersFragment(){
        titleId = R.string.title_wiskers;
	}
	
	//フラグメント起動時処理
	@Override
	public void onStart(){
		super.onStart();

        //ヒゲ
        initGridView();
	}
	
	//グリッドビュー初期化
	private void initGridView() {
		List<NekoConstants.PartsData> objects = new ArrayList<NekoConstants.PartsData>();
		// Copied in order, so a grid position is the WISKERS index that onItemClick stores.
		for (int i = 0; i < NekoConstants.WISKERS.length; i++) {
			objects.add(NekoConstants.WISKERS[i]);
		}
		PartsGridViewAdapter customAdapter =
                new PartsGridViewAdapter(getActivity(), objects, listener.getNeko().getWiskersId());

		//セレクト表示のリセット（最後のスクロール位置の保持）
		GridView gridView = (GridView) getActivity().findViewById(R.id.gridView);
		// The scroll offset is captured only when rows exist; otherwise the inherited values are
		// reused.
		if (gridView.getChildCount() > 0){
			topPosition = gridView.getFirstVisiblePosition();
			topPositionY = gridView.getChildAt(0).getTop();
		}
		gridView.setAdapter(customAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelection(topPosition);
		// Restores the saved offset; a first row whose top is -40 scrolls by 40.
		gridView.scrollTo(0, -topPositionY);
	}
	
	//クリック時処理
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.getNeko().setWiskersId(position);
		// The listener is told before the grid is rebuilt with the new id.
		listener.onNekoChangeListener();

        //ヒゲセレクト
        initGridView();
	}

}
