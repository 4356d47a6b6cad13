/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the frame that holds the
 * view a message provider made, in a conversation or conversation-list row.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProviderContainerView extends FrameLayout {

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
