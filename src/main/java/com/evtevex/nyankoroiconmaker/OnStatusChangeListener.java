/*
 * Declares a four-value State enum alongside two callbacks that take plain int arguments.
 */
package com.evtevex.nyankoroiconmaker;

/**
 * ステータス変更のリスナーです。
 */
public interface OnStatusChangeListener {
	public enum State {
		BODY,
		EAR,
		PATTERN,
		COLOR,
	}
    void onStateChanged(int state);
    void onComplete(int datanum);
}
