package com.evtevex.nyankoroiconmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every colour slot of the current neko. The ranges computed in setColorId must match the
 * order built in getColorData.
 */
public class ColorFragment extends NekoBaseFragment implements ColorPickerDialog.OnColorChangedListener {
	private static final int FRAME_COLOR_POS = 0;
	private static final int EAR_COLOR_POS = 1;
	private static final int BASE_COLOR_POS = 2;
	private static final int PATTERN_COLOR_POS = 3;
	private int patternColorEndPos;	//パターン終端
	private int eyeColorPos;			//目POS
	private int eyeColorEndPos;		//目終端
	private int noseColorPos;
	private int wiskersColorPos;
	/**
	 * Grid position of the last tapped swatch. It is read when the picker dialog returns a colour.
	 */
	private int tappedPosition;
	
	public ColorFragment(){
		titleId = R.string.title_color;
	}

    @Override
    public List<Neko.ColorData> getColorList() {
        return listener.getNeko().getUsedColorData();
    }

	//------------------------------------------------------------------
	// ライフサイクルスレッド
	//------------------------------------------------------------------

	@Override
	public void onStart(){
		super.onStart();

		// The ranges must be computed from the same neko state that getColorData reads, or a
		// picked colour lands on the wrong part.
		setColorId();
		setGridView(getColorData());
	}
	
	//------------------------------------------------------------------
	// UIスレッド
	//------------------------------------------------------------------

	/** GridViewセット **/
	private void setGridView(List<Neko.ColorData> objects){
		//ビューセット
		ColorGridViewAdapter customAdapter = new ColorGridViewAdapter(getActivity(), objects);
		
		GridView gridView = (GridView)getActivity().findViewById(R.id.gridView);
		gridView.setAdapter(customAdapter);
		gridView.setOnItemClickListener(this);
	}

	/* GridViewアイテム クリック */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		tappedPosition = position;

		ColorPickerDialog dialog = new ColorPickerDialog();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}
	
	/** 色IDセット **/
	private void setColorId(){
		Neko neko = listener.getNeko();
		
		// Example: with two patterns, the patterns occupy 3..4 and eyes start at 5. With no
		// patterns the end is 2, which the base check catches first.
		patternColorEndPos = PATTERN_COLOR_POS + listener.getNeko().getPatternList().size() - 1;
		eyeColorPos = patternColorEndPos + 1;
		
		// The end starts one below eyeColorPos, so with no eye slots the eye range is empty.
		eyeColorEndPos = eyeColorPos - 1;
		// This uses the same EYE_NOTHING test as getColorData. Example: two patterns and two eyes
		// give eyes 5..6, nose 7 and whiskers 8.
		for(int i=0; i<neko.getEyeColor().length; i++){
			if(NekoConstants.EYE[neko.getEyeId()].eye[i] != NekoConstants.EYE_NOTHING){
				eyeColorEndPos++;
			}
		}
		noseColorPos = eyeColorEndPos + 1;
		// With wiskersId 0 this equals noseColorPos. The nose branch is tested first, so the
		// whiskers branch is never reached.
		wiskersColorPos = noseColorPos + (listener.getNeko().getWiskersId() == 0 ? 0 : 1);
	}
	
	/**
	 * Labels for eye slots 0 to 3, in the same order as getEyeColor().
	 */
	private static final int[] EYE_TEXT_ID = new int[]{R.string.eye_right, R.string.eye_left, R.string.eye_right2, R.string.eye_left2};
	
	/** カラーDataリスト取得 */
	private List<Neko.ColorData> getColorData(){
		//セット
		List<Neko.ColorData> colorList = new ArrayList<Neko.ColorData>();
		Neko neko = listener.getNeko();
		Neko.ColorData colorData;
		
		//アウトライン
		colorData = new Neko.ColorData(neko.getFrameColor(), R.string.outline);
		colorList.add(colorData);
		
		//ear
		colorData = new Neko.ColorData(neko.getEarColor(), R.string.ear);
		colorList.add(colorData);
		
		//base
		colorData = new Neko.ColorData(neko.getBaseColor(), R.string.base);
		colorList.add(colorData);
		
		//pattern
		for(Neko.Pattern p : neko.getPatternList()){
			colorData = new Neko.ColorData(p.color, NekoConstants.PATTERN[p.imageId].textResId);
			colorList.add(colorData);
		}
		
		//eye
		for(int i=0;i<neko.getEyeColor().length;i++){
			// A slot is listed only when its EYE entry is not EYE_NOTHING. This test must stay
			// identical to the one in setColorId.
			if(NekoConstants.EYE[neko.getEyeId()].eye[i] != NekoConstants.EYE_NOTHING){
				colorData = new Neko.ColorData(neko.getEyeColor()[i], EYE_TEXT_ID[i]);
				colorList.add(colorData);
			}
		}
		
		//nose
		colorData = new Neko.ColorData(neko.getNoseColor(), R.string.nose);
		colorList.add(colorData);
		
		//wiskers
		if(neko.getWiskersId() != 0){
			colorData = new Neko.ColorData(neko.getWiskersColor(), R.string.wiskers);
			colorList.add(colorData);
		}
		return colorList;
	}

	@Override
	public void onColorChangedListener(int color) {
		if(tappedPosition == FRAME_COLOR_POS){						//フレーム色
			listener.getNeko().setFrameColor(color);
			
		} else if(tappedPosition == EAR_COLOR_POS) {					//耳色
			listener.getNeko().setEarColor(color);
			
		} else if(tappedPosition == BASE_COLOR_POS) {					//本体色
			listener.getNeko().setBaseColor(color);
			
		} else if(tappedPosition <= patternColorEndPos) {			//模様色
			listener.getNeko().changePatternColor(tappedPosition - PATTERN_COLOR_POS, color);
			
		} else if(tappedPosition <= eyeColorEndPos) {				//眼色
			// * 0:右目
			// * 1:左目
			// * 2:右目 寄り
			// * 3:左目 寄り
			if(NekoConstants.EYE[listener.getNeko().getEyeId()].eye[0] == NekoConstants.EYE_NOTHING){
				// When slot 0 is unused, the listed eyes are taken to start at slot 2. Example:
				// eyeColorPos 5, tapping 5 gives 7, which is slot 2.
				tappedPosition += 2;
			}
			listener.getNeko().setEyeColor(tappedPosition - eyeColorPos, color);
			
		} else if(tappedPosition == noseColorPos) {					//鼻色
			listener.getNeko().setNoseColor(color);
			
		} else if(tappedPosition == wiskersColorPos){				//ヒゲ色
			listener.getNeko().setWiskersColor(color);
		}
		
		//UI更新
		listener.onNekoChangeListener();
		// Rebuild the list so the swatch shows the newly picked colour.
		setGridView(getColorData());
	}
}
