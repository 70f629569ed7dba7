/*
 * Forwards screen-on and screen-off broadcasts to one callback kept in a static field. A static
 * flag guards registration, so the receiver is added or removed at most once, and each change is
 * stored under the "useYYQZable" preference. Set the callback before any broadcast arrives,
 * because onReceive calls it without a null check.
 */
package com.brinenor.aenterprise.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.brinenor.aenterprise.util.SharedPreferencesUtils;

public class ScreenActionReceiver extends BroadcastReceiver {

    public static boolean isZFYuse = false;
    public static boolean isRegisterReceiver = false;

    private String TAG = "TagForScreenActionReceiver";
    /**
     * Static, so every instance of this receiver reports to whichever listener was set last.
     */
    private static BRInteraction brInteraction1;

    public void setBRInteractionListener(BRInteraction interaction) {
        brInteraction1 = interaction;
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Log.i(TAG, "屏幕解锁广播(即亮屏了)...");
            // Only the second argument carries the event; the file name argument is left empty for
            // both screen events.
            brInteraction1.setFilename("", "ACTION_SCREEN_ON");
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            Log.i(TAG, "屏幕加锁广播(即灭屏了)...");
            brInteraction1.setFilename("", "ACTION_SCREEN_OFF");
        }
    }

    //注册广播
    public void registerScreenActionReceiver(Context mContext) {
        // The flag is static and shared by all instances, so a second register call does nothing
        // until unregister clears it.
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            SharedPreferencesUtils.setParam(mContext, "useYYQZable", true);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            Log.i(TAG, "注册屏幕解锁、加锁广播接收者...");
            mContext.registerReceiver(this, filter, "", null);
        }
    }

    //注销广播
    public void unRegisterScreenActionReceiver(Context mContext) {
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            SharedPreferencesUtils.setParam(mContext, "useYYQZable", false);
            Log.i(TAG, "注销屏幕解锁、加锁广播接收者...");
            mContext.unregisterReceiver(this);
        }
    }

}
