/*
 * Tail picker: a grid shows every NekoConstants.TAIL entry, with the Neko's current tail checked.
 * A tap stores the tapped position as the tail id, tells the listener, and rebuilds the grid so
 * the check moves. The rebuild keeps the scroll position.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

//尻尾変更画面
public class TailFragment extends NekoBaseFragment {

	//コンストラクタ
	public TailFragment() {
		titleId = R.string.title_tail;
	}

	//フラグメント起動時処理
	@Override
	public void onStart() {
		super.onStart();

		//グリッドビュー初期化
		initGridView();
	}

	//グリッドビュー初期化
	private void initGridView() {
		List<NekoConstants.PartsData> objects = new ArrayList<NekoConstants.PartsData>();
		// Copied in order, so a grid position is the TAIL index that onItemClick stores.
		for (int i = 0; i < NekoConstants.TAIL.length; i++) {
			objects.add(NekoConstants.TAIL[i]);
		}
		PartsGridViewAdapter customAdapter =
                new PartsGridViewAdapter(getActivity(), objects, listener.getNeko().getTailId());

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
		//しっぽを変更
		listener.getNeko().setTailId(position);
		// The listener is told before the grid is rebuilt with the new tail id.
		listener.onNekoChangeListener();

		//しっぽセレクト
		initGridView();
	}

}
