/*
 * Lets the user choose the icon background from the BG templates in the shared grid, and recolour
 * the chosen one. Tapping a different template stores its index in the model, asks the activity to
 * refresh only the preview background, and rebuilds the grid so the adapter gets the new selected
 * id. Tapping the current template again, unless it is the first one, opens a colour picker with
 * this fragment as its target, and the chosen colour is stored as the background colour.
 */
package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class BgFragment extends NekoBaseFragment implements ColorPickerDialog.OnColorChangedListener {
	
	public BgFragment(){
		titleId = R.string.title_bg;
	}

    @Override
    public List<Neko.ColorData> getColorList() {
        return null;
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
	
	private void initGridView(){
		//背景テンプレ
		List<NekoConstants.PartsData> objects = new ArrayList<NekoConstants.PartsData>();
		for(int i=0;i<NekoConstants.BG.length;i++){
			objects.add(NekoConstants.BG[i]);
		}
		
		//ビューセット
		PartsGridViewAdapter customAdapter = new PartsGridViewAdapter(getActivity(), objects, listener.getNeko().getBgId());
		GridView gridView = (GridView)getActivity().findViewById(R.id.gridView);
		//スクロール位置保存
		if(gridView.getChildCount() > 0){
			// This runs only when the grid already has rows, which means on a rebuild; on the
			// first build the values kept by the base fragment are used. Example: if the first
			// visible item is 6 and its top is at -40, the grid is restored with setSelection(6)
			// and then scrollTo(0, 40).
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

	/* GridViewアイテム クリック */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Re-tapping the current template opens the picker instead of re-selecting it; re-tapping
		// template 0 does nothing.
		if(listener.getNeko().getBgId() == position){
			//再クリック時のみ
			if(position != 0){
				//すでに選択されていたらカラーダイアログ
				ColorPickerDialog dialog = new ColorPickerDialog();
				dialog.setTargetFragment(this, 0);
				dialog.show(getFragmentManager(), "dialog");
			}
		} else {
			// The background id is the grid position itself, so the order of BG must match the ids
			// the model uses.
			listener.getNeko().setBgId(position);
			//UI更新
			listener.onBgChangeListener();
			initGridView();
		}
	}

	@Override
	public void onColorChangedListener(int color) {
		// No re-render of the cat is needed; the activity only redraws the preview background.
		listener.getNeko().setBgColor(color);
		//UI更新
		listener.onBgChangeListener();
	}
}
