/*
 * Shows the icon preview and a square background behind it. The preview view is looked up in
 * onStart, so updatePreview and onWindowFocused only work once onStart has run. onWindowFocused
 * widens the background to its measured height and reveals both views; updateBg swaps the
 * background image and tints it.
 */
package com.evtevex.nyankoroiconmaker;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PreviewFragment extends Fragment{
	
	private ImageView preview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //フラグメントレイアウト設定
        return inflater
                .inflate(R.layout.fragment_preview, container, false);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		//プレビュー取得
    	preview = (ImageView)getActivity().findViewById(R.id.imageView_preview);
	}
	
	//フォーカス取得時処理
	public void onWindowFocused(){
		
		//背景の幅を高さに合わせ、正方形化します
		ImageView bg = (ImageView)getActivity().findViewById(R.id.imageView_preview_bg);
		ViewGroup.LayoutParams params = bg.getLayoutParams();
		// The height is known only after layout, which is why this runs on window focus.
		params.width = bg.getHeight();
		bg.setLayoutParams(params);
		bg.setVisibility(View.VISIBLE);
		
		//プレビュー状態をVISIBLEに
		preview.setVisibility(View.VISIBLE);
	}
	
	//プレビュー更新
	public void updatePreview(Bitmap bmp) {
		preview.setImageBitmap(bmp);		
	}
		
	//背景色更新
	public void updateBg(int resId, int bgColor){
		ImageView bg = (ImageView)getActivity().findViewById(R.id.imageView_preview_bg);
    	bg.setImageResource(resId);
        // SRC_IN keeps the image's alpha shape and fills it with bgColor.
        bg.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
	}
}
