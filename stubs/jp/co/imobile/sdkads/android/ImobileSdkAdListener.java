/*
 * Stand-in for the ad SDK's listener, not the real SDK: it has only the callback that the app
 * overrides.
 */
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {
    public void onAdCloseCompleted() {
    }
}
