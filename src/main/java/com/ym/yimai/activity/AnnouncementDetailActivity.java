/*
 * Shows one announcement that the list screen passes in the intent extra announceBean: its title,
 * content, formatted creation time and an optional image. If the extra is absent, only the toolbar
 * is set up and the other views keep their layout defaults. Each text field is set only when its
 * value is non-empty.
 */
package com.ym.yimai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.bean.AnnouncementBean;
import com.ym.yimai.utils.DateUtils;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

public class AnnouncementDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_a)
    YmToolbar toolbar_a;

    @BindView(R.id.iv_image_a)
    ImageView iv_image_a;

    @BindView(R.id.tv_announce_title)
    LastLineSpaceTextView tv_announce_title;

    @BindView(R.id.tv_announce_time)
    TextView tv_announce_time;

    @BindView(R.id.tv_announce_content)
    LastLineSpaceTextView tv_announce_content;

    private AnnouncementBean announceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar_a.setCenterText(getString(R.string.official_information_detail));
        toolbar_a.setRightImageRes(R.drawable.icon_share_gray);
        toolbar_a.setBackListener(view -> finish());
        // The share icon only shows a toast.
        toolbar_a.setRightImageClickListener(view -> showLongToast("暂未开通"));


        //接收 公告信息
        announceBean = (AnnouncementBean) getIntent().getSerializableExtra("announceBean");
        // Without an announcement there is nothing to fill, so the views keep what the layout
        // gives them.
        if (announceBean == null) {
            return;
        }
        String title = announceBean.getTitle();
        String content = announceBean.getContent();
        String time = announceBean.getCreate_time();
        String imgUrl = announceBean.getImage();
        // A missing or empty image URL hides the image view instead of loading anything.
        if (TextUtils.isEmpty(imgUrl)) {
            iv_image_a.setVisibility(View.GONE);
        } else {
            // icon_not_loaded is passed along with the URL as the drawable for the image load.
            EasyGlide.loadImage(mContext, imgUrl, iv_image_a, R.drawable.icon_not_loaded);
            iv_image_a.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            tv_announce_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_announce_content.setText(content);
        }
        if (!TextUtils.isEmpty(time)) {
            // The raw creation time is reformatted by DateUtils.dateString2formatString before
            // display.
            tv_announce_time.setText(DateUtils.dateString2formatString(time));
        }
    }

}
