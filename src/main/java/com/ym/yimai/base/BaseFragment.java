/*
 * Shared base for the app's fragments, built on the immersion bar's SimpleImmersionFragment. The
 * root view is inflated once and reused when the view is recreated; each onCreateView binds
 * ButterKnife to it and registers with EventBus, and onDestroyView unregisters. Visibility signals
 * from setUserVisibleHint, onHiddenChanged, onResume and onPause all funnel into
 * dispatchUserVisibleHint, which uses currentVisible to call initData on becoming visible and
 * initDataPause on ceasing to be visible, once per change. Status bar overlap is adjusted after
 * view creation and configuration changes; dialog, toast, launch, keyboard and animation helpers
 * mirror BaseActivity's.
 */
package com.ym.yimai.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.ym.yimai.R;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends SimpleImmersionFragment {
    /**
     * Simple class name of the concrete subclass.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Unbinder from the latest onCreateView; it is released only in onDestroy, so bindings outlive
     * onDestroyView while the root view is kept.
     */
    private Unbinder unbinder;

    /**
     * Kept after onDestroyView so a later onCreateView reuses the same inflated view instead of
     * inflating again.
     */
    protected View mRootView;

    /**
     * Host activity, set in onAttach; the launch, dialog and keyboard helpers rely on it.
     */
    protected Context mContext;

    /**
     * Looked up by id in onViewCreated; fitsLayoutOverlap uses it only when the layout has no
     * status_bar_view.
     */
    protected Toolbar toolbar;

    ///Titel Bar View 与状态栏冲突，此标志视图在，Toolbar将失效
    protected View statusBarView;

    private LoadingDialog dialog;

    /**
     * Set in onCreateView and cleared in onDestroyView; setUserVisibleHint dispatches only while
     * it is true.
     */
    boolean isViewCreated = false; // 界面是否已创建完成

    /**
     * Last visibility passed through dispatchUserVisibleHint, used to drop repeated notifications.
     */
    boolean currentVisible = false; // 是否对用户可见


    protected abstract int getLayoutId();

    /**
     * Called every time the fragment becomes visible, so it can run many times during one view's
     * life.
     */
    protected void initData() {

    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable makes ImmersionBar adjust the layout for the soft keyboard.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Runs from onCreate, before any view exists, and receives the saved state bundle.
     */
    protected void initDataBeforeView(Bundle savedInstanceState) {

    }

    /**
     * Called when the fragment stops being visible after having been visible.
     */
    protected void initDataPause() {

    }

    /**
     * Runs in onViewCreated after toolbar and statusBarView are looked up and the overlap
     * adjustment is applied.
     */
    protected void initView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context fails here with
        // ClassCastException. launchActivity casts it back.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused root view may still be attached to the previous container, so it is detached
        // first, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Rebinds on every view creation, replacing the stored unbinder.
        unbinder = ButterKnife.bind(this, mRootView);
        isViewCreated = true;
        // A fragment already visible and not hidden gets initData now, since a setUserVisibleHint
        // that arrived before the view existed was only stored.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchUserVisibleHint(true);
        }
        if (!EventBusUtils.isRegist(this)) {
            EventBusUtils.register(this);
        }

        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions drive the same visibility dispatch.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either lookup yields null when the layout lacks that id.
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = view.findViewById(R.id.toolbar);
        fitsLayoutOverlap();
        initView();
    }


    /**
     * 消息处理节点 MainThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage eventMessage) {
        Logger.i("MainThread: " + Thread.currentThread().getName());
    }

    /**
     * 消息处理节点 MainStickyThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainStickyThread(EventMessage eventMessage) {
        Logger.i("MainStickyThread: " + Thread.currentThread().getName());
    }


    /**
     * 消息处理节点 BackgroundThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundThread(EventMessage eventMessage) {
        Logger.i("BackgroundThread: " + Thread.currentThread().getName());
    }

    /**
     * 消息处理节点 PostThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostThread(EventMessage eventMessage) {
        Logger.i("PostThread: " + Thread.currentThread().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that has dispatched visible gets initDataPause on pause.
        if (getUserVisibleHint() && currentVisible) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a pause dispatches visible again, so initData runs again.
        if (getUserVisibleHint() && !isHidden() && !currentVisible) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in the latest onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next onCreateView, even with the reused root view, dispatches visibility
        // afresh.
        isViewCreated = false;
        currentVisible = false;
        if (EventBusUtils.isRegist(this)) {
            //解注册EventBus
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the status bar adjustment after a configuration change.
        fitsLayoutOverlap();
    }


    /**
     * Single place where visibility changes become hook calls; e.g. setUserVisibleHint(true)
     * arriving twice in a row calls initData once.
     */
    private void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (this.currentVisible == isVisibleToUser) { // 已经分发过了就不在分发
            return;
        }
        this.currentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initData();
        } else {
            initDataPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists the hint is only stored by super; onCreateView acts on it later.
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisible) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * 解决沉浸式状态栏与标题栏重叠问题
     */
    private void fitsLayoutOverlap() {
        // A status_bar_view in the layout takes precedence; otherwise the toolbar is handed to
        // ImmersionBar.setTitleBar.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    /**
     * 设置Loading 对话框
     *
     * @param loadMessage 加载默认的提示文本
     * @param errMessage  错误的提示文本
     * @param failMessage 加载过程中的提示文本
     */
    public void showLoadDialog(String loadMessage, String errMessage, String failMessage) {
        // The first call creates the dialog with mContext; later calls reuse it, and messages
        // passed on them have no effect.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext, loadMessage, errMessage, failMessage, R.drawable.icon_dialog_loading);
        }
        dialog.show();
    }

    /**
     * 关闭Loading 对话框
     */
    public void dissLoadDiadlog(boolean isError) {
        // Does nothing before any dialog exists.
        if (dialog == null) {
            return;
        }
        if (isError) {
            dialog.dissDialog(true);
        } else {
            dialog.dissDialog(false);
        }
    }

    public void showShortToast(String message) {
        // Skips the toast when detached or when the host is finishing; routing then matches
        // BaseActivity.
        if (getActivity() != null && !getActivity().isFinishing() && mContext != null) {
            if (ActivityManagers.getInstance().checkNotifySetting(mContext)) {
                ToastUtils.showShortToast(mContext, message);
            } else {
                XToast.showShortToast(mContext, message).show();
            }
        }
    }

    public void showLongToast(String message) {
        // Long-duration counterpart of showShortToast, with the same guards.
        if (getActivity() != null && !getActivity().isFinishing() && mContext != null) {
            if (ActivityManagers.getInstance().checkNotifySetting(mContext)) {
                ToastUtils.showLongToast(mContext, message);
            } else {
                XToast.showLongToast(mContext, message).show();
            }
        }
    }

    /**
     * 启动界面
     *
     * @param intent 要启动的界面
     */
    public void launchActivity(Intent intent) {
        // Starts the intent from the host activity captured in onAttach.
        ContextCompat.startActivity((Activity) mContext, intent, null);
    }


    protected void launchActivityForResult(Intent intent, int requestCode) {
        // Started through the host activity, so the result is delivered to the activity's
        // onActivityResult with this requestCode.
        androidx.core.app.ActivityCompat.startActivityForResult((Activity) mContext, intent, requestCode, null);
    }

    /**
     * 设置键盘打开 关闭
     */
    public void setKeyboardStatus(boolean isOpen, EditText view) {
        // view must be non-null; opening focuses it and forces the keyboard, closing hides it
        // through the view's window token.
        if (isOpen) {
            // 获取焦点
            view.requestFocus();
            view.setFocusableInTouchMode(true);

            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 动画加效
     */

    public void setViewAnima(View view) {
        // Same lift-then-settle animation as BaseActivity: translationZ 15 over 300 ms, then 1
        // over 500 ms.
        view.animate().translationZ(15f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate().translationZ(1f).setDuration(500);
            }
        }).start();

    }

}
