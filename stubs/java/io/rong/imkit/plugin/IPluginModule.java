/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: a button of the
 * conversation screen's input (RongExtension), offered by an extension module.
 */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /**
     * Results of the activities the plugin started from the conversation fragment.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
