/*
 * Builder writes each setting straight into the one RDialog it made, and create() returns that
 * instance. onCreateView inflates the layout. onViewCreated wires the click ids and then calls the
 * bind listener. onStart applies the outside-touch rule, the key listener, the width, the dim and
 * the animation to the window at each start. The dismiss listener runs after the fragment's own
 * dismiss handling.
 */
package com.ym.yimai.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Centered dialog made by its Builder: a layout of the screen's own, a share of the screen width,
 * dim and animation; OnBindViewListener fills the views and OnViewClickListener gets the clicks
 * on the ids given to addOnClickListener.
 */
public class RDialog extends DialogFragment {

    private FragmentManager fragmentManager;
    private int layoutRes;
    private float dimAmount = 0.2f;
    /**
     * Wraps its content unless setScreenWidthAspect sets a width in pixels.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 keeps the window's default animation.
     */
    private int animationRes;
    private boolean cancelableOutside = true;
    /**
     * Empty by default, so no view gets a click listener.
     */
    private int[] clickIds = new int[0];
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BindViewHolder holder = new BindViewHolder(view);
        // Ids not found in the layout are skipped. The click listener is read on each click, so
        // while it is null a click does nothing.
        for (int id : clickIds) {
            View clickView = view.findViewById(id);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(holder, v, this);
                    }
                });
            }
        }
        // Binding comes after the click wiring, so the bind listener can replace the click
        // listener of a view.
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These settings are applied at every start, on the window the fragment created.
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        getDialog().setOnKeyListener(onKeyListener);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog is centered, and its height follows the layout.
        params.gravity = Gravity.CENTER;
        params.dimAmount = dimAmount;
        // 0 means no animation was set, so the default stays.
        if (animationRes != 0) {
            params.windowAnimations = animationRes;
        }
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shows the dialog through the FragmentManager its Builder got.
     */
    public RDialog show() {
        // Every RDialog is shown under this same fixed tag.
        show(fragmentManager, "RDialog");
        return this;
    }

    public static class Builder {

        /**
         * The builder owns a single dialog; each setter writes to it.
         */
        private final RDialog dialog = new RDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        /**
         * The dialog takes this share of the screen's width.
         */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            // The width is in pixels taken from the screen width: 1080 px at 0.8 gives 864.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }

        public Builder setDialogAnimationRes(@StyleRes int animationRes) {
            dialog.animationRes = animationRes;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder addOnClickListener(int... viewIds) {
            // A second call replaces the ids of the first instead of adding to them.
            dialog.clickIds = viewIds;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public RDialog create() {
            // Calling create more than once returns the same dialog.
            return dialog;
        }
    }
}
