/*
 * Shows NOSE as a grid and writes the tapped index into the shared Neko as its nose id. The grid
 * is rebuilt on start and after each tap, and its scroll offset is carried across the rebuild.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class NoseFragment extends NekoBaseFragment {

	public NoseFragment() {
		this.titleId = R.string.title_nose; 
	}

	@Override
	public void onStart() {
		super.onStart();
		
		initGridView();
	}

	private void initGridView(){
		List<NekoConstants.PartsData> items = new ArrayList<NekoConstants.PartsData>();
		for (int i = 0; i < NekoConstants.NOSE.length; i++) {
			items.add(NekoConstants.NOSE[i]);
		}

		PartsGridViewAdapter adapter = new PartsGridViewAdapter(getActivity(), items, listener.getNeko().getNoseId());
		GridView gridView = (GridView)getActivity().findViewById(R.id.gridView);
		// The offset is captured only when rows exist. On first show, the inherited topPosition
		// values are used as they stand.
		if (gridView.getChildCount() > 0) {
			topPosition = gridView.getFirstVisiblePosition();
			topPositionY = gridView.getChildAt(0).getTop();
		}

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelection(topPosition);

		// Negates the first row's top, e.g. a top of -40 gives scrollTo(0, 40).
		gridView.scrollTo(0, -topPositionY);
	}

	/******************************************************
	 * 
	 * イベントリスナー
	 * 
	 ******************************************************/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.getNeko().setNoseId(position);
		listener.onNekoChangeListener();

		initGridView();
	}
}
