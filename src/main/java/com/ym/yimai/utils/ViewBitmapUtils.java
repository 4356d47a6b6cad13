/*
 * Renders a notice share card to a bitmap. noticeToBitmap inflates the card layout and fills its
 * views from a NoticeShareBean. It then lays the card out off-screen and captures it through
 * BitmapUtils, scaled to 360 by 340. The single instance is created lazily without
 * synchronization, and the captured bitmap stays in a field between calls.
 */
package com.ym.yimai.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.NoticeShareBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.dialog.BottomDialog;

public class ViewBitmapUtils {
    private static ViewBitmapUtils single;

    private LinearLayout ll_notice;
    private Bitmap bitmap;
    private static BottomDialog dialog;

    private ViewBitmapUtils() {
    }

    public static ViewBitmapUtils getInstance() {
        if (single == null) {
            single = new ViewBitmapUtils();
        }
        return single;
    }

    public Bitmap noticeToBitmap(Activity activity, NoticeShareBean bean) {
        View shareView = LayoutInflater.from(activity).inflate(R.layout.layout_notice, null);
        LinearLayout llNotice = shareView.findViewById(R.id.ll_notice);
        ImageView ivImage = shareView.findViewById(R.id.iv_image);
        LastLineSpaceTextView tvTitle = shareView.findViewById(R.id.tv_title_l);
        TextView tvNoticeType = shareView.findViewById(R.id.tv_notice_type);
        TextView tvNoticeDemand = shareView.findViewById(R.id.tv_notice_demand);
        TextView tvRemuneration = shareView.findViewById(R.id.tv_remuneration);
        TextView tvCurrentView = shareView.findViewById(R.id.tv_current_view);
        // With a null bean nothing is rendered, and the bitmap from the previous call is returned,
        // or null on the first call.
        if (bean != null) {
            String image = bean.getImage();
            String title = bean.getTitle();
            String noticeType = bean.getNoticeType();
            String noticeDemand = bean.getNoticeDemand();
            int remuneration = bean.getRemuneration();
            int viewNum = bean.getViewNum();

            EasyGlide.loadCircleImage(activity, image, ivImage, R.drawable.icon_notice_user);
            tvTitle.setText(title);
            tvNoticeType.setText(noticeType);
            tvNoticeDemand.setText(noticeDemand);
            // Remuneration is taken as cents and shown in whole units, followed by the element and
            // person strings; zero shows the wait-quotation text instead.
            if (remuneration != 0) {
                tvRemuneration.setText(Utils.formatMoney(remuneration) + activity.getString(R.string.element) + "/" + activity.getString(R.string.person));
            } else {
                tvRemuneration.setText(activity.getText(R.string.wait_quotation));
            }
            tvCurrentView.setText(activity.getString(R.string.current_view,viewNum));

            BitmapUtils.layoutView(llNotice, activity);
            bitmap = BitmapUtils.loadBitmapFromView(llNotice);
            bitmap = BitmapUtils.ZoomBitmap(bitmap, 360, 340);
        }
        return bitmap;
    }
    
}
