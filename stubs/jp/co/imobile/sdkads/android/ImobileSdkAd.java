/*
 * Stand-in for the ad SDK, not the real SDK: it shows no ad. It keeps only the calls the app
 * makes, and showAdForce tells its listener at once that the ad has closed, so the app goes on.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;

public class ImobileSdkAd {

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void start(String spotId) {
    }

    public static void showAd(Activity activity, String spotId) {
    }

    public static void showAdForce(Activity activity, String spotId, ImobileSdkAdListener listener) {
        listener.onAdCloseCompleted();
    }

    public static void activityDestory() {
    }
}
