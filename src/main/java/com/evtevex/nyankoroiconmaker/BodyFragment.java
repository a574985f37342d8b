/*
 * Shows the BODY templates in the shared grid and stores a tap as the model's body id. After each
 * tap it asks the activity to re-render the cat, then rebuilds the grid so the new id is passed to
 * the adapter as the selection. The scroll offset is read before the adapter is swapped and
 * applied afterwards, so a rebuild keeps the same rows in view.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class BodyFragment extends NekoBaseFragment{
	
	public BodyFragment(){
		titleId = R.string.title_body;
	}
	
	//------------------------------------------------------------------
	// ライフサイクルスレッド
	//------------------------------------------------------------------

	@Override
	public void onStart(){
		super.onStart();
		initGridView();
	}
	
	//------------------------------------------------------------------
	// UIスレッド
	//------------------------------------------------------------------

	/* GridView初期化 */
	private void initGridView(){
		//ボディテンプレ
		List<NekoConstants.PartsData> objects = new ArrayList<NekoConstants.PartsData>();
		for(int i=0;i<NekoConstants.BODY.length;i++){
			objects.add(NekoConstants.BODY[i]);
		}
		
		//ビューセット
		PartsGridViewAdapter customAdapter = new PartsGridViewAdapter(getActivity(), objects, listener.getNeko().getBodyId());
		GridView gridView = (GridView)getActivity().findViewById(R.id.gridView);
		//スクロール位置保存
		if(gridView.getChildCount() > 0){
			// Only a populated grid has a first child to measure, so the first build falls back to
			// the base fragment's stored values.
			topPosition = gridView.getFirstVisiblePosition();
			topPositionY = gridView.getChildAt(0).getTop();
		}
		
		//リスナーセット
		gridView.setAdapter(customAdapter);
		gridView.setOnItemClickListener(this);
		
		//スクロール位置復元
		gridView.setSelection(topPosition);
		gridView.scrollTo(0, -topPositionY);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The tapped position is stored as the id, so the order of BODY must match the body ids
		// the model renders.
		listener.getNeko().setBodyId(position);
		//UI更新
		listener.onNekoChangeListener();
		initGridView();
	}
}
