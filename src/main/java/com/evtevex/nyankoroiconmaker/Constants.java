/*
 * Keys for the boolean tutorial preferences, plus the default folder name and the file-name prefix
 * used when saving icons.
 */
package com.evtevex.nyankoroiconmaker;

public class Constants {

	/** チュートリアル PREF **/
	public static final String PREF_KEY_BLN_TUTORIAL_MENU = "tutorial_menu";
	public static final String PREF_KEY_BLN_TUTORIAL_PATTERN = "tutorial_pattern";
	
	/** 保存時要デフォルトディレクトリ名 */
	public static final String DEFAULT_SAVE_DIR_NAME = "NYANKORO";
	/** 保存時要ファイル名プレフィックス */
	public static final String SAVE_FILE_NAME_PREFIX = "neko_";
}
