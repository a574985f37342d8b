/*
 * Lets the user put pattern layers on the shared Neko and edit them. A grid lists every
 * NekoConstants.PATTERN entry in order, so a grid position doubles as the pattern's image id.
 * Tapping an unused pattern adds it with a default color, and tapping a used one opens a color
 * picker. The icons in a cell delete the pattern or open a position dialog. selectIdList holds the
 * image ids now on the Neko, and initGridView rebuilds it from the Neko. activePatternIndex names
 * the Neko pattern the color and position callbacks change, so it is set before those dialogs
 * open. Each change calls the listener's onNekoChangeListener.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;
import com.evtevex.nyankoroiconmaker.view.PatternPositionDialog;
import com.evtevex.nyankoroiconmaker.view.PatternTutorialDialog;

import java.util.ArrayList;
import java.util.List;

//パターンの操作を行うクラス
public class PatternFragment extends NekoBaseFragment
        implements ColorPickerDialog.OnColorChangedListener,
        PatternPositionDialog.OnPositionChangeListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Index into the Neko's pattern list, not a grid position; read by the color and position
     * callbacks.
     */
    private int activePatternIndex;
    /**
     * Grid positions, equal to image ids, of patterns now on the Neko; the inner adapter reads it
     * to decide which cells show a delete icon.
     */
    private List<Integer> selectIdList;

    //コンストラクタ
    public PatternFragment(){
        titleId = R.string.title_pattern;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //フラグメントレイアウト設定
        View view = inflater.inflate(R.layout.fragment_pattern, container, false);
        // Kept in the inherited field used by onItemClick and the cell icon handlers; initGridView
        // looks the grid up again from the activity.
        gridView = (GridView) view.findViewById(R.id.gridView);

        return view;
    }

	//フラグメント開始時処理
    @Override
    public void onStart() {
        super.onStart();

        //チュートリアルポップアップ
        if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Constants.PREF_KEY_BLN_TUTORIAL_PATTERN, false)) {
            // Reached on each start while the tutorial flag is false or not stored.
            PatternTutorialDialog patternTutorialDialog = new PatternTutorialDialog();
            patternTutorialDialog.show(getFragmentManager(), "dialog");
        }

        //パターン初期化ボタン
        Button clearBtn = (Button) getActivity().findViewById(R.id.button_pattern_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is rebuilt after the Neko changes, so selectIdList is read again from
                // the Neko's pattern list.
                listener.getNeko().removePattern();
                listener.onNekoChangeListener();
                initGridView();
            }
        });

        //パターン選択画面
        initGridView();
    }

    //パターン選択画面初期化
    private void initGridView() {

        //パターン選択画面の構築
        List<NekoConstants.PatternData> objects = new ArrayList<NekoConstants.PatternData>();
        // Copies every entry in order, which keeps grid position equal to the PATTERN index that
        // addPattern looks up.
        for (int i = 0; i < NekoConstants.PATTERN.length; i++) {
            objects.add(NekoConstants.PATTERN[i]);
        }

        //選択中のパターンを記録
        selectIdList = new ArrayList<Integer>();
        // The image ids were stored from grid positions by addPattern, so they mark the matching
        // cells.
        for (Neko.Pattern p : listener.getNeko().getPatternList()) {
            selectIdList.add(p.imageId);
        }

        // A fresh adapter reads the new selectIdList.
        PatternGridViewAdapter customAdapter = new PatternGridViewAdapter(getActivity(), objects);

        //セレクト表示のリセット（最後のスクロール位置の保持）
        GridView gridView = (GridView) getActivity().findViewById(R.id.gridView);
        // The scroll offset is captured only when rows exist; on the first build the inherited
        // topPosition and topPositionY keep their earlier values.
        if (gridView.getChildCount() > 0){
            topPosition = gridView.getFirstVisiblePosition();
            topPositionY = gridView.getChildAt(0).getTop();
        }
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setSelection(topPosition);
        // The first row's top is negative when it is partly scrolled off, e.g. -40, so scrollTo(0,
        // 40) restores that offset.
        gridView.scrollTo(0, -topPositionY);

    }

    //パターン選択時処理
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //パターンが既に選択されていたか判定
        int patternIndex = listener.getNeko().getPatternIndexByImageId(position);
        // PATTERN_NOT_USE means this image id is not on the Neko yet.
        if (patternIndex == Neko.PATTERN_NOT_USE){
            //選択していなかったらリストへ追加
            selectIdList.add(position);

            //パターン選択画面を更新
            View targetView = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
            // Redraws just the tapped cell through its current view, e.g. position 7 with first
            // visible 4 is child 3, so the delete icon shows without a rebuild.
            gridView.getAdapter().getView(position, targetView, gridView);

            //ネコ側の表示用IDリストに追加し、デフォルト色でデータ作成
            addPattern(position);
        } else {
            //選択していたらネコ側のIDを記録し、色変更ウィンドウを出す
            activePatternIndex = patternIndex;
            // activePatternIndex was set just before, so onColorChangedListener recolors this
            // pattern.
            ColorPickerDialog cpDialog = new ColorPickerDialog();
            // Targets this fragment, which implements the picker's listener interface.
            cpDialog.setTargetFragment(this, 0);
            cpDialog.show(getFragmentManager(), "dialog");
        }

    }

    //パターンを描画リストに追加（初期色をセットしてデータ化）
    public void addPattern(int imageId){
        // TYPE_SIMA patterns start with a different default color from the others. The color can be
        // changed later from the picker.
        if (NekoConstants.PATTERN[imageId].type == NekoConstants.TYPE_SIMA) {
            //初期色を設定
            listener.getNeko().addPattern(imageId, Color.rgb(56, 7, 7));
        } else {
            //初期色を設定
            listener.getNeko().addPattern(imageId, Color.rgb(204, 144, 20));
        }
        // The redraw runs after either branch has added the pattern with its default color.
        listener.onNekoChangeListener();
    }

	//パターン長押し時処理(未使用)
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false, so the long press is reported as not handled.
        return false;
    }

    //パターン色変更
    @Override
    public void onColorChangedListener(int color) {
        //ネコを更新して描画
        listener.getNeko().changePatternColor(activePatternIndex, color);
        // Changes the pattern chosen by the last tap on a used pattern, then the grid is rebuilt.
        listener.onNekoChangeListener();

        //パターンリデザイン
        initGridView();
    }

    //カラーデータ大本を取得
    @Override
    public List<Neko.ColorData> getColorList() {
        // Gives the picker the colors the Neko already uses.
        return listener.getNeko().getUsedColorData();
    }

    //パターンX位置変更時
    @Override
    public void onPositionXChange(int dx){
        // dx goes to the pattern set by the move icon, which adds it first if it was unused.
        listener.getNeko().changePatternPosX(activePatternIndex, dx);
        listener.onNekoChangeListener();
    }

    //パターンY位置変更時
    @Override
    public void onPositionYChange(int dy){
        listener.getNeko().changePatternPosY(activePatternIndex, dy);
        listener.onNekoChangeListener();
    }

    //選択画面グリッドビューのアダプタ設定
    public class PatternGridViewAdapter extends ArrayAdapter<NekoConstants.PatternData> {

        /**
         * An inner class, so it reads the fragment's selectIdList, gridView and listener directly.
         */
        private LayoutInflater layoutInflater = null;

        public PatternGridViewAdapter(Context context, List<NekoConstants.PatternData> objects) {
            super(context, 0, objects);
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            NekoConstants.PatternData item = this.getItem(position);

            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.colomn_pattern_gridview, null);
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.imageView_editGridViewColmun);
            iv.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), item.iconResId));

            //選択されているか判定して削除アイコンを表示
            final ImageView ivDelete = (ImageView) convertView.findViewById(R.id.imageView_delete);
            // Reset first because a reused view may still show another cell's icon.
            ivDelete.setVisibility(View.INVISIBLE);
            for (int i : selectIdList) {
                if (position == i) {
                    ivDelete.setVisibility(View.VISIBLE);
                    // The position travels in the tag so the click handler knows which cell it
                    // belongs to.
                    ivDelete.setTag(position);

                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int targetPosition = (Integer) v.getTag();

                            // indexOf finds the entry by value and remove drops it by that index,
                            // so the Integer value is not mistaken for an index.
                            selectIdList.remove(selectIdList.indexOf(targetPosition));
                            View targetView = gridView.getChildAt(targetPosition - gridView.getFirstVisiblePosition());
                            // Redraws the cell so its delete icon hides.
                            gridView.getAdapter().getView(targetPosition, targetView, gridView);
                            listener.getNeko().removePatternByImageId(targetPosition);
                            listener.onNekoChangeListener();
                        }
                    });

                    break;
                }
            }

            //移動可能なパターンのみ移動アイコンを表示
            ImageView ivMove = (ImageView) convertView.findViewById(R.id.imageView_move);
            // Tagged on every cell so the move handler reads the position of the cell it was
            // clicked in.
            ivMove.setTag(position);
            if (item.movable) {
                ivMove.setVisibility(View.VISIBLE);
                ivMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int targetPosition = (Integer) v.getTag();
                        //ネコ側のIDを記録
                        activePatternIndex = listener.getNeko().getPatternIndexByImageId(targetPosition);
						
						//パターンが追加されていなかった場合には追加する
                        if (activePatternIndex == Neko.PATTERN_NOT_USE) {
                            // Added as a grid tap adds it, so it is listed and its delete icon shows.
                            onItemClick(gridView, v, targetPosition, targetPosition);
                            // After onItemClick adds the pattern, the last index of the Neko's
                            // list is taken as the new pattern.
                            activePatternIndex = listener.getNeko().getPatternList().size() - 1;
                        }

                        PatternPositionDialog patternPositionDialog = new PatternPositionDialog();
                        // PatternFragment.this receives the position callbacks.
                        patternPositionDialog.setTargetFragment(PatternFragment.this, 0);
                        patternPositionDialog.show(getFragmentManager(), "dialog");
                    }
                });
            } else {
                // Non-movable patterns hide the move icon.
                ivMove.setVisibility(View.INVISIBLE);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.textView_editGridViewColmun_title);
            tv.setText(item.textResId);

            return convertView;
        }
    }

}
