/*
 * Wraps Glide calls that load a URL or other model into an ImageView, building one request each
 * time from the given context. The private helpers build the options: placeholder sets the same
 * resource for loading and for error, and roundCorner adds a center crop plus, for a positive
 * radius, rounded corners converted from dp to pixels. The margin variant only sets the
 * ImageView's padding, then hands off to the rounded-corner load.
 */
package com.ym.yimai.base.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片：普通、圆形、圆角，可带占位/失败图。
 */
public class EasyGlide {

    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder)).into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, String url, ImageView imageView, RequestListener listener) {
        // The raw listener is cast to RequestListener<Drawable> because the request built from
        // load(String) produces Drawables.
        Glide.with(context).load(url).listener((RequestListener<Drawable>) listener).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder).circleCrop()).into(imageView);
    }

    /**
     * @param radius 圆角，dp；0 为直角
     */
    public static void loadRoundCornerImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).apply(roundCorner(context, radius, new RequestOptions())).into(imageView);
    }

    public static void loadRoundCornerImage(Context context, String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(roundCorner(context, radius, placeholder(placeholder))).into(imageView);
    }

    /**
     * @param margin 图片四周留白，dp
     */
    public static void loadRoundCornerImage(Context context, String url, int radius, int margin, ImageView imageView, int placeholder) {
        // A margin of 0 or less leaves the view's current padding as it is.
        if (margin > 0) {
            int px = dp(context, margin);
            imageView.setPadding(px, px, px, px);
        }
        loadRoundCornerImage(context, url, radius, imageView, placeholder);
    }

    private static RequestOptions placeholder(int res) {
        return new RequestOptions().placeholder(res).error(res);
    }

    private static RequestOptions roundCorner(Context context, int radius, RequestOptions options) {
        // A radius of 0 or less only center-crops, with no corner rounding.
        if (radius <= 0) {
            return options.centerCrop();
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view.
        return options.transform(new CenterCrop(), new RoundedCorners(dp(context, radius)));
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 6 dp at density 2.75 is 16.5,
        // plus 0.5 gives 17 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
