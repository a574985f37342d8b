/*
 * Lists the EYE templates in the shared grid and stores a tap as the model's eye id. After each
 * tap it asks the activity for a fresh render and rebuilds the grid with the new id selected,
 * keeping the scroll offset it read before the adapter was swapped.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class EyeFragment extends NekoBaseFragment{
	
	public EyeFragment(){
		titleId = R.string.title_eye;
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
		//目テンプレ
		List<NekoConstants.PartsData> objects = new ArrayList<NekoConstants.PartsData>();
		for(int i=0;i<NekoConstants.EYE.length;i++){
			objects.add(NekoConstants.EYE[i]);
		}
		
		//ビューセット
		PartsGridViewAdapter customAdapter = new PartsGridViewAdapter(getActivity(), objects, listener.getNeko().getEyeId());
		GridView gridView = (GridView)getActivity().findViewById(R.id.gridView);
		//スクロール位置保存
		if(gridView.getChildCount() > 0){
			// This runs only when a first child exists to measure; otherwise the base fragment's
			// stored offset is used.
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

	/*** GridViewアイテム クリック */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A new eye id changes which eye slots the colour screen lists, because that screen checks
		// EYE[eyeId].eye for each slot.
		listener.getNeko().setEyeId(position);
		listener.onNekoChangeListener();
		//UI更新
		initGridView();
	}
}
