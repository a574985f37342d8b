/*
 * Edits the Neko's text and text color. onStart fills the box from the Neko, wires OK to hide the
 * keyboard and store the text, and wires the color swatch to a picker. It also makes Enter only
 * hide the keyboard. Text reaches the Neko only when OK is tapped, while a picked color is applied
 * at once and the swatch repainted.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;

import java.util.List;

//テキスト入力画面処理
public class TextFragment extends NekoBaseFragment
		implements ColorPickerDialog.OnColorChangedListener {

	private EditText editText;
	private InputMethodManager inputMethodManager;
	/**
	 * View painted with the current text color; clicking it opens the picker.
	 */
	private View colorSwatch;
	
	//コンストラクタ
	public TextFragment(){
		titleId = R.string.title_text;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		//フラグメントレイアウト設定
        return inflater
                .inflate(R.layout.fragment_input_text, container, false);
	}
	
	//フラグメント起動時処理
	@Override
	public void onStart(){
		super.onStart();
		
		editText = (EditText) getActivity().findViewById(R.id.editText);
		// The box starts from the Neko's stored text each time the fragment starts.
		editText.setText(listener.getNeko().getText());
		
		Button okBtn = (Button) getActivity().findViewById(R.id.button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ソフトウェアキーボード非表示
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				
				//テキスト変更
				listener.getNeko().setText(editText.getText().toString());
				// Redraws once the new text is stored.
				listener.onNekoChangeListener();
			}
		});
		
        //テキストカラーボタン
        colorSwatch = getActivity().findViewById(R.id.colorpickerColomn);
		colorSwatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialog cpDialog = new ColorPickerDialog();
				cpDialog.setTargetFragment(TextFragment.this, 0);
				cpDialog.show(getFragmentManager(), "dialog");
			}
		});
		// The swatch starts with the Neko's current text color.
		ColorGridViewAdapter.setBackground(getActivity(), colorSwatch, listener.getNeko().getTextColor());
		TextView tv = (TextView) getActivity().findViewById(R.id.textView_colorGridViewColmun_title);
		tv.setText(R.string.text_color);

		//入力メソッドマネージャ取得
		inputMethodManager = 
					(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		//キーボードの改行キーをイベント化リスナー
		editText.setOnKeyListener(new View.OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				 // Consuming the Enter key-down keeps it from the text box, so no line break is
				 // typed; key-up and other keys pass through.
				 if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {  
					 	//ソフトウェアキーボード非表示
						inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		            return true;
		        }
		        return false;
			}
		});
		
	}

	//カラーデータ大本を取得
	@Override
	public List<Neko.ColorData> getColorList() {
		// No color list is supplied for text.
		return null;
	}

	//カラー変更時処理
	@Override
	public void onColorChangedListener(int color) {
		//色変更
		listener.getNeko().setTextColor(color);
        // The swatch is repainted to match the new color before the redraw.
        ColorGridViewAdapter.setBackground(getActivity(), colorSwatch, color);

		//ネコ変更
		listener.onNekoChangeListener();
	}

}
