/*
 * Full-screen image viewer: initData reads a list of image URLs and a starting index from the
 * launching intent, then sets up a pager where each page is a zoomable image loaded through
 * EasyGlide. A "current/total" counter is set for the first page and refreshed each time a page is
 * selected. Tapping the back area finishes the activity.
 */
package com.ym.yimai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.widget.photoview.pictureview.PhotoView;

import java.util.ArrayList;

/**
 * 预览图片
 */

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Image URLs from the "photoes" extra. The adapter and the counter both read it, so it must be
     * non-null before viewpagerImage runs.
     */
    private ArrayList<String> list;
    /**
     * Zero-based index of the page shown first.
     */
    private int currentPosition;

    private void viewpagerImage() {
        // Converts 15 density-independent pixels to pixels, truncating: at density 2.75 that gives
        // a 41 px gap between pages.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        pager.setPageMargin(pageMargin);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is built for each page and returned as the page key. That is why
                // isViewFromObject compares by identity and destroyItem casts the key back to a
                // View.
                PhotoView mPhotoView = new PhotoView(mContext);
                mPhotoView.enable();
                mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // If loading fails, icon_image_load_err is shown in place of the image.
                EasyGlide.loadImage(mContext, list.get(position), mPhotoView, R.drawable.icon_image_load_err);

                container.addView(mPhotoView);
                return mPhotoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {//滑动过程

            }

            @Override
            public void onPageSelected(int arg0) {//描述：滑动完成
                // Turns the zero-based page into a one-based counter: page 2 of 5 images shows
                // "3/5".
                tv_num.setText((arg0 + 1) + "/" + list.size());
            }
        });
        pager.setCurrentItem(currentPosition);
        // Set directly instead of waiting for the listener, so the counter is correct for the
        // starting page as well.
        tv_num.setText((currentPosition + 1) + "/" + list.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {
        list = getIntent().getStringArrayListExtra("photoes");
        // Without this extra the default 1 opens on the second image and shows "2/N".
        currentPosition = getIntent().getIntExtra("currentPosition", 1);
        viewpagerImage();
    }

    /**
     * The binding connects only rl_back to this method.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status and navigation bars transparent so the images fill the screen.
        ImmersionBar.with(this).transparentBar().init();
    }
}
