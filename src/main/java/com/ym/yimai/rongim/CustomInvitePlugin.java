/*
 * Input-panel plugin that, when clicked, records the current conversation type and target id from
 * the extension, then opens SelectNoticeActivity from the hosting fragment's activity. Its icon
 * comes from a drawable resource, and it handles no activity results.
 */
package com.ym.yimai.rongim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ym.yimai.R;
import com.ym.yimai.activity.SelectNoticeActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CustomInvitePlugin implements IPluginModule {

    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.bg_in_white_out_white);
    }

    @Override
    public String obtainTitle(Context context) {
        return "";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // These fields are overwritten on each click, so they always reflect the conversation of
        // the latest click.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        Activity activity = currentFragment.getActivity();

        Intent intent = new Intent(currentFragment.getContext(), SelectNoticeActivity.class);

        // getActivity returns null when the fragment is detached, and in that case the click opens
        // nothing.
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
