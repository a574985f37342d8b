/*
 * Gives fragments the shared Neko and callbacks for Neko and background changes.
 */
package com.evtevex.nyankoroiconmaker;

/**
 * 猫の設定変更のリスナーです。
 */
public interface OnNekoChangeListener {
	public void onNekoChangeListener();
	public void onBgChangeListener();
	public Neko getNeko();
}
