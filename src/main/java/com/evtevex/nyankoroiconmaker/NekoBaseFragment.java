/*
 * Shared base of the part-selection screens: on attach it keeps the host activity as its Neko
 * change listener, and every screen inflates the same fragment_parts layout unless it overrides
 * onCreateView. Grid screens override onItemClick; the others keep the empty one.
 */
package com.evtevex.nyankoroiconmaker;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Base of the part-selection screens. Each screen is the click listener of its grid and reaches
 * the Neko through the activity it is attached to.
 */
public abstract class NekoBaseFragment extends Fragment implements AdapterView.OnItemClickListener {

	/** タイトル文字列ID */
	protected int titleId;
	/** ネコ変更リスナー（アクティビティ） */
	protected OnNekoChangeListener listener;
	/** グリッドのスクロール位置 */
	protected int topPosition = 0;
	protected int topPositionY = 0;
	protected GridView gridView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnNekoChangeListener, otherwise this cast throws
		// ClassCastException during attach.
		listener = (OnNekoChangeListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		//フラグメントレイアウト設定
		return inflater.inflate(R.layout.fragment_parts, container, false);
	}

	/** Screens without a grid (text, save) take no grid clicks. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
