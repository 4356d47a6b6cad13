/*
 * Builds and shows a bottom-sheet share dialog and routes the chosen entry to a WeChat chat,
 * WeChat Moments, QQ, the clipboard, or a take-down/report action. showShareDialog picks the entry
 * list from the bean's type. The dialog's view listener then wires a grid RecyclerView whose item
 * clicks switch on each entry's action code. Results reach the caller through a single shared
 * ShareCallbackListener, set beforehand with setShareCallbackListener, as a code plus a tag
 * string. The dialog, entry list, adapter, layout manager and SocialHelper are fields of the
 * singleton, so each showShareDialog call replaces the previous ones and dissDialog closes
 * whichever dialog is current.
 */
package com.ym.yimai.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ym.yimai.R;
import com.ym.yimai.adapter.ShareDialogAdapter;
import com.ym.yimai.base.ToastUtils;
import com.ym.yimai.bean.CommonShareBean;
import com.ym.yimai.bean.ShareDialogBean;
import com.ym.yimai.share.SocialHelper;
import com.ym.yimai.share.SocialUtilHelper;
import com.ym.yimai.share.callback.SocialShareCallback;
import com.ym.yimai.share.entities.QQShareEntity;
import com.ym.yimai.share.entities.ShareEntity;
import com.ym.yimai.share.entities.WXShareEntity;
import com.ym.yimai.widget.dialog.BaseBottomFragment;
import com.ym.yimai.widget.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Created on the first getInstance call and reused afterwards, so all callers share the dialog
     * fields and the listener below.
     */
    private static ShareUtils single = null;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        if (single == null) {
            single = new ShareUtils();
        }
        return single;
    }

    /**
     * Assigned in showShareDialog and used by wxShare and qqShare, so those shares depend on
     * showShareDialog having run first.
     */
    private SocialHelper socialHelper;

    /**
     * The entries currently shown; item clicks index this list by adapter position, so it must
     * stay the same list handed to the adapter.
     */
    private List<ShareDialogBean> shareDialogBeans;
    private ShareDialogAdapter adapter;
    private BottomDialog dialog;
    private StaggeredGridLayoutManager manager;

    /**
     * Four entries with action codes 0 WeChat, 1 Moments, 2 QQ and 3 copy link; the switch in
     * showShareDialog reads this code, not the list position.
     */
    private List<ShareDialogBean> getReleaseData(Context context) {
        List<ShareDialogBean> shareDialogBeans = new ArrayList<>();
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.wechat), R.drawable.icon_wechat_share, 0));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.friend_circle), R.drawable.icon_moments_share, 1));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.qq), R.drawable.icon_qq_share, 2));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.copylink), R.drawable.icon_links_share, 3));
        return shareDialogBeans;
    }

    /**
     * Same four entries plus a fifth with action code 4, labelled take down when the item is the
     * user's own and report otherwise; both labels route to the same case 4.
     */
    private List<ShareDialogBean> getReleaseData(Context context, boolean isOneself) {
        List<ShareDialogBean> shareDialogBeans = new ArrayList<>();
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.wechat), R.drawable.icon_wechat_share, 0));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.friend_circle), R.drawable.icon_moments_share, 1));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.qq), R.drawable.icon_qq_share, 2));
        shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.copylink), R.drawable.icon_links_share, 3));
        if (isOneself) {
            shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.issue_notice), R.drawable.icon_outlines, 4));
        } else {
            shareDialogBeans.add(new ShareDialogBean(context.getString(R.string.report_notice), R.drawable.icon_report, 4));
        }
        return shareDialogBeans;
    }

    /**
     * 微信分享
     */
    private void wxShare(final Activity activity, final boolean isShareFriends, final CommonShareBean bean) {
        // A null bean shares nothing and fires no callback.
        if (bean == null)
            return;
        // A null or empty share URL falls back to a fixed home-page address, isShareFriends picks
        // Moments over a chat, and the app logo drawable is the thumbnail.
        final ShareEntity shareEntity = WXShareEntity.createWebPageInfo(isShareFriends
                , TextUtils.isEmpty(bean.getShareUrl()) ? "https://www.app-home.example/" : bean.getShareUrl()
                , R.drawable.icon_logo_new, bean.getSummary(), bean.getTitle());
        socialHelper.shareWX(activity, shareEntity, new SocialShareCallback() {
            @Override
            public void shareSuccess(int code) {
                // Reports "friends" for Moments and "wechat" for a chat share, matching the tags
                // documented on ShareCallbackListener.
                if (shareCallbackListener != null)
                    shareCallbackListener.success(code, isShareFriends ? "friends" : "wechat");
            }

            @Override
            public void socialError(String msg) {
                if (shareCallbackListener != null)
                    shareCallbackListener.failed(msg);
            }
        });
    }

    private void shareWeChatApplet(final Activity activity, CommonShareBean bean) {
        // Only bean types 1 and 2 send a mini-program share: type 1 uses the bean's title and
        // notice id, and type 2 uses a fixed title and the artist id. Any other type, or a bean
        // without a bitmap, does nothing.
        if (bean != null && bean.getImageBitmap() != null) {
            Bitmap bm = bean.getImageBitmap();
            if (bm != null) {
                if (1 == bean.getType()) {
                    WeChatUtlis.wxShareApplet(bm, bean.getTitle(), bean.getSummary(), bean.getNoticeId(), bean.getType());
                } else if (2 == bean.getType()) {
                    WeChatUtlis.wxShareApplet(bm, "上全网艺拍，找通告艺人更省心", bean.getSummary(), bean.getArtistId(), bean.getType());
                }
            } else {
                ToastUtils.showShortToast(activity, "获取分享图片失败");
            }
        }
    }

    /**
     * Loads a fixed remote image asynchronously with Glide and, once it arrives, shares it with
     * fixed placeholder title and text; isF is passed straight to WeChatUtlis.wxShare.
     */
    private void shareWeChat(final Activity activity, final boolean isF) {
        String serverUrl = "https://media-bucket.example/image/f17b762a463d401e8f7b7fa5e20277801584940097680" + "JPG";
        Glide.with(activity)
                .asBitmap()
                .load(serverUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bm = resource;
                        // Scales down only when both sides exceed 100 pixels: a 400x300 image
                        // becomes 100x100 regardless of aspect ratio, while a 400x80 image is kept
                        // unchanged.
                        if (bm.getHeight() > 100 && bm.getWidth() > 100)
                            bm = Bitmap.createScaledBitmap(bm, 100, 100, true);
                        if (bm != null) {
                            WeChatUtlis.wxShare("分享title", "分享内容", isF, bm);
                        } else {
                            ToastUtils.showShortToast(activity, "获取分享图片失败");
                        }
                    }
                });

    }

    /**
     * QQ分享
     */
    private void qqShare(final Activity activity, CommonShareBean bean) {
        if (bean == null)
            return;
        // Image-and-text QQ share using the same empty-URL fallback as WeChat, the bean's image
        // URL, and the app name as the source label.
        final ShareEntity shareEntity = QQShareEntity.createImageTextInfo(bean.getTitle(), TextUtils.isEmpty(bean.getShareUrl()) ? "https://www.app-home.example/" : bean.getShareUrl(), bean.getImageUrl(), bean.getSummary(), activity.getString(R.string.app_name));
        socialHelper.shareQQ(activity, shareEntity, new SocialShareCallback() {
            @Override
            public void shareSuccess(int code) {
                if (shareCallbackListener != null)
                    shareCallbackListener.success(code, "qq");

            }

            @Override
            public void socialError(String msg) {
                if (shareCallbackListener != null)
                    shareCallbackListener.failed(msg);
            }
        });
    }

    /**
     * 弹出分享弹框
     *
     * @param fragmentManager
     */
    public SocialHelper showShareDialog(final Activity activity, FragmentManager fragmentManager, final CommonShareBean bean, final boolean isOneself) {
        // Re-read from SocialUtilHelper on every call and returned to the caller at the end.
        socialHelper = SocialUtilHelper.INSTANCE.socialHelper;
        // bean is dereferenced here without a null check, so it must be non-null even though the
        // share helpers check it. Type 1 gets five entries, with the own/report action; other
        // types get four.
        if (1 == bean.getType()) {
            shareDialogBeans = getReleaseData(activity, isOneself);
        } else {
            shareDialogBeans = getReleaseData(activity);
        }
        dialog = new BottomDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RecyclerView recyclerView = v.findViewById(R.id.recyclerview);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                if (1 == bean.getType()) {
                    // The span count matches the entry count, 5 for type 1 and 4 otherwise, so
                    // every entry fits in a single row.
                    manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
                } else {
                    manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
                }
                // Replaces the orientation given to the constructor; with vertical orientation the
                // span count is the number of columns.
                manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);

                adapter = new ShareDialogAdapter(activity, shareDialogBeans);
                recyclerView.setAdapter(adapter);

                adapter.setItemListener(new ShareDialogAdapter.ItemListener() {
                    @Override
                    public void itemClick(View view, int position) {
                        if (shareDialogBeans != null) {
                            // The action code is read from the clicked entry, so the switch does
                            // not depend on the order of the list.
                            int type = shareDialogBeans.get(position).getType();
                            switch (type) {
                                case 0://微信
                                    if (bean != null) {
                                        // Type 3 beans get a plain web-page chat share; other
                                        // types go to the mini-program path, which acts only for
                                        // types 1 and 2.
                                        if (3 == bean.getType())
                                            wxShare(activity, false, bean);
                                        else
                                            shareWeChatApplet(activity, bean);
                                        // The dialog stays open here when bean is null.
                                        dissDialog();
                                    }
                                    break;
                                case 1://朋友圈
                                    // bean is passed unchecked; wxShare and qqShare return early
                                    // on null.
                                    wxShare(activity, true, bean);
                                    dissDialog();
                                    break;
                                case 2://qq
                                    qqShare(activity, bean);
                                    dissDialog();
                                    break;
                                case 3://复制链接
                                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    try {
                                        // Copies the share URL, or the fallback address when it is
                                        // empty; a NullPointerException anywhere in the copy shows
                                        // the failure toast instead of the success toast.
                                        cm.setPrimaryClip(ClipData.newPlainText(null, TextUtils.isEmpty(bean.getShareUrl()) ? "https://www.app-home.example/" : bean.getShareUrl()));
                                        if (cm.hasPrimaryClip()) {
                                            cm.getPrimaryClip().getItemAt(0).getText();
                                            ToastUtils.showShortToast(activity, "复制成功");
                                        }
                                    } catch (NullPointerException e) {
                                        ToastUtils.showShortToast(activity, "复制失败");
                                        e.printStackTrace();
                                    }
                                    dissDialog();
                                    break;
                                case 4://发布/举报
                                    // Nothing is shared here. The caller receives code -1 with
                                    // "xj" for the user's own item or "jb" for a report, and
                                    // performs the action itself.
                                    if (isOneself) {
                                        if (shareCallbackListener != null)
                                            shareCallbackListener.success(-1, "xj");
                                    } else {
                                        if (shareCallbackListener != null)
                                            shareCallbackListener.success(-1, "jb");
                                    }
                                    dissDialog();
                                    break;
                            }
                        }
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dissDialog();
                    }
                });
            }
        });
        // The finish callback is left empty, so closing the dialog triggers no extra work here.
        dialog.setFinishListener(new BaseBottomFragment.onFinishListener() {
            @Override
            public void listener() {
            }
        });
        // This layout must contain the recyclerview and tv_cancel ids that bindView looks up.
        dialog.setLayoutRes(R.layout.layout_share);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.show();
        return socialHelper;
    }

    /**
     * Each field is null-checked, so calling this before any dialog has been shown does nothing.
     * Because every action ends here, the social helper is cleared right after a share request is
     * started.
     */
    public void dissDialog() {
        if (dialog != null)
            dialog.dismissDialogFragment();
        if (socialHelper != null)
            socialHelper.clear();
    }

    /**
     * Holds one listener; each set call replaces the previous one. Every use is null-checked, so
     * sharing works without a listener and its results are simply dropped.
     */
    private ShareCallbackListener shareCallbackListener;

    public void setShareCallbackListener(ShareCallbackListener shareCallbackListener) {
        this.shareCallbackListener = shareCallbackListener;
    }

    public interface ShareCallbackListener {
        void success(int code, String shareType);//"xj"，自己的通告;"jb"，举报；"qq","wechat","friends"

        void failed(String msg);
    }

}
