/*
 * A toolbar that inflates its own title-bar layout into itself and exposes the back area, the
 * center title, the right text, the right image and a combined icon-plus-text "double" button as
 * public fields. Every constructor chains to the three-argument one, which calls init to inflate
 * the layout and look up each child by id. Each setter then null-checks its view, so an id that is
 * absent from the layout turns the call into a no-op instead of a crash. Several setters also make
 * their view visible, so callers need not show it separately.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ym.yimai.R;

public class YmToolbar extends Toolbar {

    public  RelativeLayout rl_back;
    public  TextView tv_title;
    public  TextView tv_right;
    public  RelativeLayout rl_image;
    public  ImageView tb_image;

    public LinearLayout ll_double;
    public ImageView iv_double;
    public TextView tv_double;



    public YmToolbar(Context context) {
        // Passing null attrs and then a zero style sends every construction path through init.
        this(context,null);
    }

    public YmToolbar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YmToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this toolbar as root attaches the layout's views as children, so the
        // lookups below search inside them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        rl_image = (RelativeLayout) view.findViewById(R.id.rl_image);
        tb_image = (ImageView) view.findViewById(R.id.tb_image);
        ll_double=view.findViewById(R.id.ll_double);
        iv_double=view.findViewById(R.id.iv_double);
        tv_double=view.findViewById(R.id.tv_double);



    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setBackVisible(int visible) {
        if (null != rl_back) {
            rl_back.setVisibility(visible);
        }
    }

    public void setBackListener(OnClickListener listener) {
        if (null != rl_back) {
            rl_back.setOnClickListener(listener);
        }
    }

    public void setCenterText(String text) {
        if (null != tv_title) {
            tv_title.setText(text);
        }
    }

    /**
     * A null or empty string both hides and disables the right text, so it neither shows nor takes
     * clicks; setRightText("") leaves tv_right GONE until a non-empty text arrives.
     */
    public void setRightText(String text) {
        if (null != tv_right) {
            if (!TextUtils.isEmpty(text)) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setEnabled(true);
                tv_right.setText(text);
            } else {
                tv_right.setEnabled(false);
                tv_right.setVisibility(View.GONE);
            }
        }
    }

    public void setRightTextColor(int color) {
        if (null != tv_right) {
            tv_right.setTextColor(color);
        }
    }

    /**
     * Showing the view here lets a right button that has only a background appear without any text
     * being set.
     */
    public void setRightBackground(Drawable drawable){
        if (null != tv_right) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setBackground(drawable);
        }
    }

    /**
     * Setting a listener also reveals the right text, even if no text was set.
     */
    public void setRightClickListener(OnClickListener listener) {
        if (null != tv_right) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(listener);
        }
    }

    /**
     * 双标题按钮
     */

    public void setDoubleVisibility(boolean visible){

        // Maps the boolean to VISIBLE or GONE; GONE also frees the space the button took in the
        // layout.
        if (visible){
            if (null!=ll_double){
                ll_double.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (null!=ll_double){
                ll_double.setVisibility(View.GONE);
            }

        }



    }


    /**
     * A resource id of 0 keeps the current icon, while the container is still shown and the title
     * is still replaced.
     */
    public void  setDoubleImageResAndText(int imageResId,final  String title){
        if (null!=ll_double){
            ll_double.setVisibility(View.VISIBLE);
        }
        if (null!=iv_double&&imageResId!=0){
            iv_double.setImageResource(imageResId);
        }
        if (null!=tv_double){
            tv_double.setText(title);
        }
    }

    public void  setDoubleClickListener(OnClickListener listener){
        if (null != ll_double) {
            ll_double.setOnClickListener(listener);
        }

    }




    /**
     * The container is shown before the image is set, so this one call is enough to reveal the
     * right icon.
     */
    public void setRightImageRes(int resId) {
        if (null != rl_image) {
            rl_image.setVisibility(VISIBLE);
        }
        if (null != tb_image) {
            tb_image.setImageResource(resId);
        }
    }

    /**
     * The listener goes on the container rather than the ImageView, so the whole area around the
     * icon is clickable.
     */
    public void setRightImageClickListener(OnClickListener listener) {
        if (null != rl_image) {
            rl_image.setOnClickListener(listener);
        }
    }
}
