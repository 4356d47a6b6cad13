/*
 * Supplies the shared base for the app's activities. onCreate inflates getLayoutId and records the
 * activity with ActivityManagers. It then binds ButterKnife views, styles the status bar, runs the
 * initData, initView and setListener hooks in that order, and registers with EventBus; onDestroy
 * undoes the tracking and the registration. Resources are held at the default font scale, the base
 * context is passed through LanguagesManager before attachment, and each state save ends with a
 * reflective call on the fragment manager. The rest are helpers for subclasses: loading dialog,
 * toasts, activity launching, soft keyboard, view animations and a click-interval check.
 */
package com.ym.yimai.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.activity.MainActivity;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.utils.language.LanguagesManager;
import com.ym.yimai.widget.dialog.LoadingDialog;
import com.ym.yimai.widget.keyboard.KeyBoardEventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple class name of the runtime subclass, not BaseActivity, so each subclass logs under its
     * own tag.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Both references point at this activity; they are assigned in onCreate, so they are still
     * null in anything that runs earlier, such as attachBaseContext.
     */
    protected Activity mActivity;
    protected Context mContext;

    /**
     * Cache for invokeFragmentManagerNoteStateNotSaved: after the first successful lookup, later
     * saves invoke the stored method directly instead of walking the class hierarchy again.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;

    /**
     * Simple names at which the superclass walk stops; the mFragments field is read from the first
     * ancestor carrying one of these names.
     */
    private String[] activityClassName = new String[]{"Activity", "FragmentActivity"};

    // 防重复点击间隔时间
    private final static int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the interval checked by isFastClick is shared by every activity instance rather
     * than tracked per screen.
     */
    private static long lastClickTime;

    /**
     * Created on the first showLoadDialog call and reused afterwards.
     */
    private LoadingDialog dialog;

    /**
     * Layout resource that onCreate sets as content before ButterKnife binds views to it.
     */
    protected abstract int getLayoutId();

    /**
     * Hook run in onCreate after views are bound and the status bar is styled, before initView and
     * setListener.
     */
    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * Searches the object's class and then each superclass, up to but excluding Object, for a
     * declared method with this name and parameter types, so private or protected methods of
     * ancestors are found; returns the first match, or null when no class in the chain declares
     * it.
     */
    private Method getDeclaredMethod(Object object, String methodName,
                                     Class<?>... parameterTypes) {
        Method method = null;

        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz
                .getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                // 这里甚么都不要做！并且这里的异常必须这样写，不能抛出去。
                // 如果这里的异常打印或者往外抛，则就不会执行clazz =
                // clazz.getSuperclass(),最后就不会进入到父类中了
            }
        }

        return null;
    }

    /**
     * 修复包含Fragment的Activity onSaveInstanceState异常问题
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        try {
            // Fast path once both values have been cached by an earlier save.
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }

            // Walks up from the runtime class to the first ancestor whose simple name matches
            // activityClassName; if none matches, the walk reaches null and the resulting
            // exception is absorbed by the catch below, so the call does nothing.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1].equals(cls.getSimpleName())));

            // Reads the mFragments field declared on that ancestor and caches the object it holds.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);

                // The method is searched on that object's runtime class and its superclasses
                // through getDeclaredMethod.
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");

                if (null != noteStateNotSavedMethod) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }

                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the field declared directly on c with access checks disabled; a null class or a
     * missing field raises NoSuchFieldException, which the caller's catch absorbs.
     */
    private Field prepareField(Class<?> c, String field) throws NoSuchFieldException {
        if (c == null) throw new NoSuchFieldException();
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f;
        } finally {
            c = c.getSuperclass();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource and locale lookup of this activity goes through the context
        // LanguagesManager returns.
        super.attachBaseContext(LanguagesManager.attach(newBase));
    }

    @Override
    public Resources getResources() {
        // Whenever the font scale differs from 1, the Resources object is reset to a default
        // Configuration, whose font scale is 1, so text sizes ignore the user's font size setting;
        // at exactly 1 it is returned untouched.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration c = new Configuration();
            c.setToDefaults();
            res.updateConfiguration(c, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind looks up views, and the
        // init hooks run after binding so they can use bound views.
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        ActivityManagers.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initImmersionBar();
        initData();
        initView();
        setListener();
        //注册EventBus
        if (!EventBusUtils.isRegist(this)) {
            // The check above keeps an already registered activity from being registered a second
            // time.
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate so neither the tracker nor the event bus
        // keeps this activity.
        ActivityManagers.getInstance().removeActivity(this);
        if (EventBusUtils.isRegist(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * 消息处理节点 MainThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage eventMessage) {
        // Only logs the thread name; subclasses override this and the three handlers below to act
        // on EventMessage, each delivered on the thread its threadMode names.
        Logger.i("MainThread: " + Thread.currentThread().getName());
    }

    /**
     * 消息处理节点 MainStickyThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainStickyThread(EventMessage eventMessage) {
        // Being sticky, this also receives the most recent sticky EventMessage at the moment the
        // activity registers in onCreate.
        Logger.i("MainStickyThread: " + Thread.currentThread().getName());
    }

    /**
     * 消息处理节点 BackgroundThread
     *
     * @param eventMessage 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundThread(EventMessage eventMessage) {
        // EventBus delivers here on a background thread when the post comes from the main thread,
        // and on the posting thread otherwise.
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
    protected void onPause() {
        super.onPause();
    }

    /**
     * Wraps the code and payload in an EventMessage and posts it, so any registered activity or
     * fragment receives it in the handlers above.
     */
    public void postEvent(int code, Object event) {
        EventBusUtils.post(new EventMessage.Builder<>()
                .setCode(code)
                .setFlag("")
                .setEvent(event)
                .create());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With a null or empty link the activity just finishes; otherwise every activity tracked by
     * ActivityManagers is finished, MainActivity is launched, and this activity finishes as well.
     */
    public void finishPushActivity(String pushLink) {
        if (TextUtils.isEmpty(pushLink)) {
            finish();
        } else {
            ActivityManagers.getInstance().finishAllActivity();
            Intent main = new Intent(mContext, MainActivity.class);
            launchActivity(main);
            finish();
        }
    }

    /**
     * Default styling applied from onCreate: white status bar with dark icons and text; subclasses
     * override to change it.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs after super has saved the state, so the reflective noteStateNotSaved call comes
        // last.
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Adapts a ViewCompat listener to the platform View.OnUnhandledKeyEventListener interface by
     * forwarding every call to it.
     */
    private static class OnUnhandledKeyEventListenerWrapper implements View.OnUnhandledKeyEventListener {

        private ViewCompat.OnUnhandledKeyEventListenerCompat mCompatListener;

        OnUnhandledKeyEventListenerWrapper(ViewCompat.OnUnhandledKeyEventListenerCompat compat) {
            mCompatListener = compat;
        }

        @Override
        public boolean onUnhandledKeyEvent(View v, KeyEvent event) {

            return mCompatListener.onUnhandledKeyEvent(v, event);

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
        // Only the first call creates the dialog; messages passed on later calls have no effect
        // because the existing dialog is reused.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext, loadMessage, errMessage, failMessage, R.drawable.icon_dialog_loading);
        }
        dialog.show();
    }

    /**
     * Does nothing when no dialog was ever created; otherwise forwards the error flag to
     * LoadingDialog.dissDialog.
     */
    public void dissLoadDiadlog(boolean isError) {
        if (dialog == null) {
            return;
        }
        if (isError) {
            dialog.dissDialog(true);
        } else {
            dialog.dissDialog(false);
        }
    }

    /**
     * 关闭loading
     */
    public void dissLoadDialog() {
        // Closes through the no-argument dissDialog and does nothing if no dialog has been
        // created.
        if (dialog != null) {
            dialog.dissDialog();
        }
    }


    public void showShortToast(String message) {
        // Skipped while the activity is finishing; when ActivityManagers.checkNotifySetting
        // returns true ToastUtils shows the message, otherwise XToast does.
        if (!isFinishing()) {
            if (ActivityManagers.getInstance().checkNotifySetting(mContext)) {
                ToastUtils.showShortToast(mContext, message);
            } else {
                XToast.showShortToast(mContext, message).show();
            }
        }
    }

    public void showLongToast(String message) {
        // Same guard and routing as showShortToast, with the long duration.
        if (!isFinishing()) {
            if (ActivityManagers.getInstance().checkNotifySetting(mContext)) {
                ToastUtils.showLongToast(mContext, message);
            } else {
                XToast.showLongToast(mContext, message).show();
            }
        }
    }

    /**
     * 动画加效
     */

    public void setViewAnima(View view) {
        // Lifts the view to translationZ 15 over 300 ms; the end listener then lowers it to 1 over
        // 500 ms.
        view.animate().translationZ(15f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.animate().translationZ(1f).setDuration(500);
            }
        }).start();

    }

    /**
     * 启动界面
     *
     * @param intent 要启动的界面
     */
    public void launchActivity(Intent intent) {
        // Starts the intent from this activity with no options bundle.
        androidx.core.content.ContextCompat.startActivity(this, intent, null);
    }


    protected void launchActivityForResult(Intent intent, int requestCode) {
        // The result is delivered to this activity's onActivityResult with the given requestCode.
        androidx.core.app.ActivityCompat.startActivityForResult(mActivity, intent, requestCode, null);
    }

    /**
     * 设置键盘打开 关闭
     */
    public void setKeyboardStatus(boolean isOpen, View view) {
        // A null view is ignored.
        if (view == null)
            return;

        if (isOpen) {
            // 获取焦点
            view.requestFocus();
            view.setFocusableInTouchMode(true);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example by
            // the branch below.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding goes through the view's window token, so the view must be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取屏幕分辨率高度
     */
    public float getScreenExactHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including areas taken by system decorations,
        // so the height is the full pixel height of the screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取键盘高度
     */

    public int getKeyBordHeight() {
        // Keyboard height = full screen height − status bar height − visible window frame height;
        // e.g. 2340 − 80 − 1360 = 900 px. Anything else excluded from the visible frame is counted
        // in the result too.
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int kbheight = KeyBoardEventBus.getDefault().getFullScreenHeight(this) - KeyBoardEventBus.getDefault()
                .getStatusBarHeight(this) - outRect.height();
        return kbheight;
    }

    /**
     * 键盘区域
     */
    public void goUp(View view, View viewInput) {
        // Computes how far the container must rise so the bottom edge of the input clears the
        // keyboard.
        int[] location = new int[2];
        //获取EditText在当前窗口内的绝对坐标
        viewInput.getLocationInWindow(location);
        int screenHeight = KeyBoardEventBus.getDefault().getFullScreenHeight(this);

        // Space between the bottom of the input and the bottom of the screen: with a 2340 px
        // screen, input top at 1500 and height 120, et_bottom is 720; a 900 px keyboard then gives
        // diff 180.
        int et_bottom = screenHeight - (location[1] + viewInput.getMeasuredHeight());
        //向上移动的距离

        int diff = getKeyBordHeight() - et_bottom;
        // The container slides from 0 to -diff (e.g. -180) in 100 ms.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", 0, -diff);

        transAnim.setDuration(100);
        transAnim.start();
    }

    /**
     * Reverses goUp by animating from -diff back to 0; diff is recomputed from the keyboard height
     * reported now, so the start matches goUp's end only while the same keyboard height is
     * measured.
     */
    public void goDown(View view, View viewInput) {
        int[] location = new int[2];
        //获取EditText在当前窗口内的绝对坐标
        viewInput.getLocationInWindow(location);
        int screenHeight = KeyBoardEventBus.getDefault().getFullScreenHeight(this);

        int et_bottom = screenHeight - (location[1] + viewInput.getMeasuredHeight());
        //向上移动的距离
        int diff = getKeyBordHeight() - et_bottom;
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", -diff, 0);
        transAnim.setDuration(100);
        transAnim.start();
    }

    public void zoomIn(final View view, float dist) {
        // Pivot at the top centre, so the view scales toward and away from its top edge.
        view.setPivotY(0f);
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet set = new AnimatorSet();
        // Fades in from 0 to 1 while scaling both axes from dist to full size, all in 100 ms; e.g.
        // dist 0.8 starts the view at 80% size.
        ObjectAnimator transAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(view, "scaleX", dist, 1f);
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view, "scaleY", dist, 1f);
        set.playTogether(transAlpha, transXAnim, transYAnim);
        set.setDuration(100);
        set.start();
    }

    /**
     * Mirror of zoomIn: fades to 0 and shrinks from full size to dist over 100 ms, pivoting at the
     * top centre.
     */
    public void zoomOut(final View view, float dist, float alpha) {
        view.setPivotY(0f);
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator transAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f);
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, dist);
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, dist);
        set.playTogether(transAlpha, transXAnim, transYAnim);
        set.setDuration(100);
        set.start();

    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME (500 ms) has passed since the previous call
     * from any activity, false otherwise, and updates the timestamp on every call. The first call
     * returns true because lastClickTime starts at 0; calls 300 ms and then 600 ms after it return
     * false and true.
     */
    public boolean isFastClick() {
        boolean isFastClick;
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        isFastClick = timeDiff >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isFastClick;
    }
}
