/*
 * A variant of the same title bar, built from its own layout, that adds a settable back icon and a
 * center text color. The constructors funnel into init, which inflates the layout into the toolbar
 * and caches its child views in public fields. Every setter skips its work when its view was not
 * found. Unlike the other toolbar, setRightText here shows the view for any text, including an
 * empty one.
 */
package com.ym.yimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ym.yimai.R;

public class YmToolbarT extends Toolbar {

    public  RelativeLayout rl_back;
    public  TextView tv_title;
    public  TextView tv_right;


    public RelativeLayout rl_image;
    public ImageView tb_image;
    public ImageView iv_back;

    public LinearLayout ll_double;
    public ImageView iv_double;
    public TextView tv_double;



    public YmToolbarT(Context context) {
        // Null attrs and then a zero style route every constructor into init.
        this(context,null);
    }

    public YmToolbarT(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YmToolbarT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Using this toolbar as root makes the inflated views its children, which the findViewById
        // calls below rely on.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar_t, this);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        rl_image=view.findViewById(R.id.rl_image);
        ll_double=view.findViewById(R.id.ll_double);
        iv_double=view.findViewById(R.id.iv_double);
        tv_double=view.findViewById(R.id.tv_double);



    }


    /**
     * Changes only the icon; clicks are handled by the rl_back container through setBackListener.
     */
    public void setBackImage(int resId){
        if (null != iv_back) {
            iv_back.setImageResource(resId);
        }
    }


    public void setBackListener(OnClickListener listener) {
        if (null != rl_back) {

            rl_back.setOnClickListener(listener);
        }
    }
    public void setCenterTextColor(int color){
        if (null != tv_title) {
            tv_title.setTextColor(color);
        }
    }

    public void setCenterText(String text) {
        if (null != tv_title) {
            tv_title.setText(text);
        }
    }

    /**
     * The view is made visible but never disabled here, so clearing the text leaves an empty,
     * still-clickable right area.
     */
    public void setRightText(String text) {
        if (null != tv_right) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (null != tv_right) {
            tv_right.setTextColor(color);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        if (null != tv_right) {
            // Attaching a listener reveals the right text view even before any text is set.
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(listener);
        }
    }


    /**
     * Unlike the other toolbar, imageResId is passed on as is, with no check for 0.
     */
    public void  setDoubleImageResAndText(int imageResId,final  String title){
        if (null!=ll_double){
            ll_double.setVisibility(View.VISIBLE);
        }
        if (null!=iv_double) {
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



    public void setRightImageRes(int resId) {
        if (null != rl_image) {
            rl_image.setVisibility(VISIBLE);
        }
        if (null != tb_image) {
            tb_image.setImageResource(resId);
        }
    }

    /**
     * The listener sits on the container, so taps anywhere in the right image area trigger it.
     */
    public void setRightImageClickListener(OnClickListener listener) {
        if (null != rl_image) {
            rl_image.setOnClickListener(listener);
        }
    }
}
