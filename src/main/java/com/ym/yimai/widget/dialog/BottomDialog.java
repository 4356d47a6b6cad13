/*
 * The setters store the layout, the view listener, the dim, the outside-touch rule and the tag,
 * and return the dialog so calls can chain. The overridden getters hand these values to
 * BaseBottomFragment when it builds and starts the dialog. show() needs setFragmentManager to be
 * called first.
 */
package com.ym.yimai.widget.dialog;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

/**
 * Bottom dialog set up by its setters; ViewListener fills the inflated layout.
 */
public class BottomDialog extends BaseBottomFragment {

    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;
    /**
     * The defaults are a light dim, closing on an outside touch, and a fixed tag.
     */
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag = "BottomDialog";

    public BottomDialog setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    protected void bindView(View v) {
        // Without a listener, the layout is shown just as inflated.
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    @Override
    protected float getDimAmount() {
        return dimAmount;
    }

    @Override
    protected boolean getCancelOutside() {
        return cancelOutside;
    }

    public BottomDialog show() {
        // Uses the manager and the tag given to the setters.
        show(fragmentManager, tag);
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
