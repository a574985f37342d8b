/*
 * Saves the current Neko as a PNG after a full-screen ad closes, then registers it with the media
 * store so the gallery lists it. saveDir is set once in onStart to a folder under Pictures, or to
 * the storage root, and the folder dialog can replace it through onPathChangedListener. save reads
 * the size radio group, writes the file and shows a toast for success or failure.
 */
package com.evtevex.nyankoroiconmaker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevex.nyankoroiconmaker.view.DirSelectDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class SaveFragment extends NekoBaseFragment
		implements DirSelectDialog.OnPathChangedListener {

	/**
	 * Null until the first onStart; kept afterwards.
	 */
	private File saveDir;

	//コンストラクタ
	public SaveFragment(){
		titleId = R.string.title_save;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		//フラグメントレイアウト設定
		return inflater
				.inflate(R.layout.fragment_save, container, false);
	}

	@Override
	public void onStart(){
		super.onStart();

        //iMobile広告表示登録
        ImobileSdkAd.registerSpotFullScreen(getActivity(), "PUBLISHER_ID", "MEDIA_ID", "SPOT_ID");
        ImobileSdkAd.start("SPOT_ID");

        //保存/変更ディレクトリ設定
		// Set only on the first start, so a folder chosen in the dialog survives a return to the
		// app. Falls back to the storage root when the NYANKORO folder is missing and cannot be
		// created.
		if (saveDir == null) {
			saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			saveDir = new File(saveDir, Constants.DEFAULT_SAVE_DIR_NAME);
			if(!saveDir.exists()) {
				if (!saveDir.mkdir()) {
					saveDir = Environment.getExternalStorageDirectory();
				}
			}
		}
		TextView path = (TextView)getActivity().findViewById(R.id.textView_path);
		path.setText(saveDir.getAbsolutePath());

		//変更ボタン
		Button changeBtn = (Button)getActivity().findViewById(R.id.button_changedir);
		changeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DirSelectDialog dirSelectDialog = new DirSelectDialog();
				Bundle args = new Bundle();
				// The dialog receives the current folder under the key "DIR".
				args.putString("DIR", saveDir.getPath());
				dirSelectDialog.setArguments(args);
				dirSelectDialog.setTargetFragment(SaveFragment.this, 0);
				dirSelectDialog.show(getFragmentManager(), "dialog");
			}
		});

		//保存ボタン
		Button saveBtn = (Button)getActivity().findViewById(R.id.button_save);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//イメージレディ広告表示
				ImobileSdkAd.showAd(getActivity(), "SPOT_ID");
				// save runs only from onAdCloseCompleted, so nothing is written until the ad is
				// closed.
				ImobileSdkAd.showAdForce(getActivity(), "SPOT_ID", new ImobileSdkAdListener() {
					@Override
					public void onAdCloseCompleted() {
						//広告が終わったら保存
						save();
					}
				});

			}
		});

	}

	@Override
	public void onDestroy() {
		ImobileSdkAd.activityDestory();
		super.onDestroy();
	}

	//ディレクトリ変更時処理
	@Override
	public void onPathChangedListener(File dir) {
		// The next save writes here.
		saveDir = dir;
		TextView path = (TextView)getActivity().findViewById(R.id.textView_path);
		path.setText(saveDir.getAbsolutePath());
	}

	//保存処理
	private void save(){

		//保存サイズ
		int saveSize = 500;
		// saveSize stays 500 when no size button is checked.
		RadioGroup radioGroup = (RadioGroup)getActivity().findViewById(R.id.radioGroup_size);
		if (radioGroup.getCheckedRadioButtonId() == R.id.radio_max){
			saveSize = 500;
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_mid){
			saveSize = 400;
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_min){
			saveSize = 300;
		}

		//ディレクトリ設定
		File file = new File(saveDir.getAbsolutePath());
		if(file.canWrite()) {

			//ディレクトリ作成
			try {
				//ディレクトリが存在しない場合は作成する
				if (!file.exists()) {
					file.mkdir();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
				// Logged and then rethrown.
				throw e;
			}

			//保存
			FileOutputStream out = null;
			Date date = new Date();
			// Names files by the second they are saved, so two saves in the same second share a
			// name and the later one overwrites the earlier.
			SimpleDateFormat fileNameDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.JAPANESE);
			String fileName = Constants.SAVE_FILE_NAME_PREFIX + fileNameDate.format(date) + ".png";
			String filePath = file.getAbsolutePath() + "/" + fileName;
			try {
				out = new FileOutputStream(filePath);
				// saveSize is passed on as the size of the bitmap to save.
				Bitmap bmp = listener.getNeko().getSaveBitmap(getResources(), saveSize);
				// PNG is lossless, so the quality value 100 has no effect. compress reports a failed
				// write, such as a full storage, by returning false.
				if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					throw new IOException("PNG not written: " + filePath);
				}
				// Flushed and closed on success; the finally block closes again.
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Nothing was saved, so nothing is registered and the error is shown.
				Toast.makeText(getActivity(), R.string.save_error_cantwrite, Toast.LENGTH_SHORT).show();
				return;
			} finally {
				// Closes the file on the error paths too; closing it twice does nothing.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			//ファイル保存リスト（ギャラリー）にファイルを登録
			ContentValues values = new ContentValues();
			ContentResolver contentResolver = getActivity().getContentResolver();

			//保存する情報を設定
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.Media.TITLE, fileName);
			// DATA holds the absolute path, so the media entry points at the file just written.
			values.put(MediaStore.MediaColumns.DATA, filePath);

			//ギャラリーへ登録
			contentResolver.insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			//保存完了トースト
			Toast.makeText(getActivity(), R.string.save_complete, Toast.LENGTH_SHORT).show();

		} else {
			// Shown when the folder is not writable, and nothing is saved.
			Toast.makeText(getActivity(), R.string.save_error_cantwrite, Toast.LENGTH_SHORT).show();
		}
	}

}
