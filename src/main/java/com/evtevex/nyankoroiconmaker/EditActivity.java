/*
 * Hosts the icon editor: a navigation drawer swaps one parts-selection fragment in and out of a
 * single container, while a preview fragment shows the cat being built. The activity owns the one
 * Neko model and hands it out through getNeko. Fragments report edits through
 * onNekoChangeListener, which re-renders the bitmap on a background task, or through
 * onBgChangeListener, which only updates the preview background. The first render starts when the
 * window first gains focus, right after the preview is notified. Back key presses open a
 * confirmation dialog instead of leaving.
 */
package com.evtevex.nyankoroiconmaker;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.view.BackConfirmDialog;
import com.evtevex.nyankoroiconmaker.view.MenuTutorialDialog;

public class EditActivity extends Activity implements OnNekoChangeListener {

	/**
	 * This is the single model that every screen edits; fragments reach it through getNeko.
	 */
	private Neko neko;
	private PreviewFragment previewFragment; 

	/**
	 * This holds the most recent render task, which is cancelled and replaced on each model
	 * change.
	 */
	private ChangeImageTask changeImageTask;
	/**
	 * It is held around each updateBitmap call so that two tasks never render the model at once. A
	 * new task waits until a cancelled one has left its block.
	 */
	private Object bitmapLock = new Object();
	private DrawerLayout mDrawer;
	private ActionBarDrawerToggle mDrawerToggle;
	
	//------------------------------------------------------------------
	// ライフサイクルスレッド
	//------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		initialize();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		// Focus comes back each time a dialog closes, so this method runs many times; the
		// null-bitmap test limits the automatic render to the first time.
		if(hasFocus){
			//Previewセット時に座標計算
			previewFragment.onWindowFocused();
			//初回起動時のみnekoイメージ作成
			if(neko.getBitmap() == null){
				changeImageTask = new ChangeImageTask();
				changeImageTask.execute(new Void[]{null});
			}
		}
	}
	
	//------------------------------------------------------------------
	// UIスレッド
	//------------------------------------------------------------------

	/** 初期化処理 */
	private void initialize()
	{
		//ナビゲーションドロワー初期化
		initializeNavigationDrawer();

		// The model is created before the first screen is added, so that screen has a model to
		// read when it starts.
		neko = new Neko(getApplicationContext());

		FragmentManager fragmentManager = getFragmentManager();
		// The preview is looked up by tag and not created here, so a fragment with that tag must
		// already be attached after setContentView.
		previewFragment = (PreviewFragment)fragmentManager.findFragmentByTag("previewFragment");

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean menuTutorialDone = pref.getBoolean(Constants.PREF_KEY_BLN_TUTORIAL_MENU, false);
		// The dialog shows on every launch until true is stored under this key.
		if(!menuTutorialDone){
			//メニュー説明ダイアログ
			MenuTutorialDialog dialog = new MenuTutorialDialog();
			dialog.show(getFragmentManager(), "dialog");
		}

		//最初のフラグメントセット
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Body is the opening screen. Its title is set here because changeState is not used for
		// this first screen.
		BodyFragment fragment = new BodyFragment();
		setTitle(fragment.titleId);
		// changeState looks up the tag selectFragment to remove the current screen, so every
		// screen must be added under it.
		fragmentTransaction.add(R.id.partsSelectFragment, fragment, "selectFragment");
		fragmentTransaction.commit();

	}

	/** ナビゲーションドロワー初期化 */
	void initializeNavigationDrawer(){
		//ドロワーオブジェクト取得
		mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(
				this,
				mDrawer,
				R.drawable.ic_drawer,
				R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
			}
			
			
			/**
			 * Called when a drawer's position changes.
			 * @param drawerView The child view that was moved
			 * @param slideOffset The new offset of this drawer within its range, from 0-1
			 */
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
			}
			
			/**
			 * Called when the drawer motion state changes. The new state will be one of {@link DrawerLayout#STATE_IDLE}, {@link DrawerLayout#STATE_DRAGGING} or {@link DrawerLayout#STATE_SETTLING}.
			 * @param newState The new drawer motion state
			 */
			public void onDrawerStateChanged(int newState) {
			}
			
		};
		// set the toggle as the drawer listener
		mDrawer.setDrawerListener(mDrawerToggle);
		// enable ActionBar app icon to behave as action to toggle nav drawer
		getActionBar().setIcon(R.drawable.ic_menu);
		// Taps on the action-bar icon then reach onOptionsItemSelected, where the toggle opens or
		// closes the drawer.
		getActionBar().setHomeButtonEnabled(true);

		//-----------------------------------------
		// 項目初期化
		//-----------------------------------------
		initDrawerItems();
		((TextView)findViewById(R.id.category_make).findViewById(R.id.textView_category)).setText(R.string.category_make);
		((TextView)findViewById(R.id.category_complete).findViewById(R.id.textView_category)).setText(R.string.category_complete);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/** ナビゲーションドロワー初期化 */
	private void initDrawerItems(){

		//fragment変更処理
		findViewById(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap builds a fresh fragment, even when the same screen is already showing,
				// so the grid is rebuilt from the model when that fragment starts.
				changeState(new BodyFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_ear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new EarFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_tail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new TailFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_pattern).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new PatternFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_eye).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new EyeFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_nose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new NoseFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_wiskers).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new WiskersFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_color).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new ColorFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new TextFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new BgFragment());
				mDrawer.closeDrawers();
			}
		});
		findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeState(new SaveFragment());
				mDrawer.closeDrawers();
			}
		});
	}
	
	/** フラグメント変更処理 */
	private void changeState(NekoBaseFragment newFragment){
		// This relies on a fragment tagged selectFragment being present, which initialize ensures
		// from the start.
		FragmentManager fragmentManager = getFragmentManager();
		// The old screen leaves first, so the new one's lookups by id find only its own views.
		fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("selectFragment")).commit();
		// A commit only schedules the removal; this line makes it happen now, before the new
		// transaction begins.
		fragmentManager.executePendingTransactions();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The container is already empty at this point, so replace only adds the new screen under
		// the shared tag.
		fragmentTransaction.replace(R.id.partsSelectFragment, newFragment, "selectFragment");
		fragmentTransaction.commit();
		//タイトル変更
		setTitle(newFragment.titleId);
	}
	
	/** バックキー判定 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
	    // Only the key press is caught; the matching release still goes through the default
	    // dispatch.
	    if(event.getAction() == KeyEvent.ACTION_DOWN){
	        switch(event.getKeyCode()){
	        case KeyEvent.KEYCODE_BACK:
				BackConfirmDialog dialog = new BackConfirmDialog();
				dialog.show(getFragmentManager(), "dialog");
	            return true;
	        }
	    }
	    return super.dispatchKeyEvent(event);
	}
	
	//------------------------------------------------------------------
	// コールバック
	//------------------------------------------------------------------

	/** Preview変更スレッド */
	public class ChangeImageTask extends AsyncTask<Void, Integer, Boolean>{

		@Override
		protected void onPreExecute(){ }

		// 非同期処理
		@Override
		protected Boolean doInBackground(Void... params) {
			synchronized (bitmapLock) {
				// The render writes into the shared model, and onPostExecute reads the result back
				// on the UI thread.
				neko.updateBitmap(getResources());
				// The cancel flag is checked after rendering. A stale task returns false, so its
				// result never reaches the preview, and the newer task publishes its own.
				if(isCancelled()){
					return false;
				}
			}
			return true;
		}
		
		// UI操作　イメージセット
		@Override
		protected void onPostExecute(Boolean complete){
			if(complete){
				//PreviewView更新
				PreviewFragment previewFragment = (PreviewFragment)getFragmentManager().findFragmentByTag("previewFragment");
				previewFragment.updatePreview(neko.getBitmap(getResources()));
			}
		}
	}

	//------------------------------------------------------------------
	// リスナー
	//------------------------------------------------------------------

	/** neko画像変更時 */
	public void onNekoChangeListener() {
		//描き換え
		changeImageTask.cancel(true);
		// The old task may still be rendering at this point. It drops its result once it sees the
		// cancel flag, and the new task waits on bitmapLock until then.
		changeImageTask = new ChangeImageTask();
		changeImageTask.execute(new Void[]{null});
	}

	/** 背景色変更時 */
	public void onBgChangeListener() {
		// Only the preview background changes here; the cat bitmap is not re-rendered. Example:
		// bgId 3 sends BG[3].resId together with the stored colour.
		previewFragment.updateBg(NekoConstants.BG[neko.getBgId()].resId, neko.getBgColor());
	}

	//------------------------------------------------------------------
	// ゲッター
	//------------------------------------------------------------------
	
	/** ネコオブジェクト取得 */
	public Neko getNeko(){
		// Fragments change this instance directly, so their edits are visible to the render task.
		return neko;
	}
}
