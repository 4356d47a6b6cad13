/*
 * Listens for package broadcasts. Installs and removals are only logged, while a replace resets
 * the stored isAgreeProtocolTerms flag to false.
 */
package com.ym.yimai.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;

public class AppListenerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        intent.getData();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            Logger.d("安装");
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Logger.d("删除");
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // Only the replace action writes state. The package in the intent data is not checked,
            // so any replaced package this receiver hears about resets the flag.
            SpCache.getInstance(context).put("isAgreeProtocolTerms", false);
        }
    }
}
