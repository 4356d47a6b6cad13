/*
 * Shows a list of image paths, loading each into an ImageView through EasyGlide, and passes every
 * touch on an image to an optional ImageTouchListener with the view and position.
 * onCreateViewHolder inflates item_image for each row, and MyViewHolder gets its image field from
 * ButterKnife when it is constructed.
 */
package com.ym.yimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ym.yimai.R;
import com.ym.yimai.base.glide.EasyGlide;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private ArrayList<String> list;
    private Context mContext;
    private ItemListener itemListener;
    private ImageTouchListener imageTouchListener;

    public ImageAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setImageTouchListener(ImageTouchListener imageTouchListener) {
        this.imageTouchListener = imageTouchListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // For an empty list or a null path, the holder is left as it was: no image is loaded and
        // no touch listener is set.
        if (list != null && list.size() > 0) {
            String imagePath = list.get(position);

            if (imagePath == null) {
                return;
            }

            EasyGlide.loadImage(mContext, imagePath, holder.image);

            // onTouch runs for every MotionEvent of a gesture (down, each move, up), so the
            // listener can be called several times for one tap.
            holder.image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (imageTouchListener != null) {
                        imageTouchListener.touch(holder.image, position);
                    }
                    // Returning true consumes the event, so the image's own click handling never
                    // runs, even when no touch listener is set.
                    return true;
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false));
    }

    public interface ItemListener {
        void itemClick(ImageView imageView, int position);
    }

    public interface ImageTouchListener {
        void touch(ImageView imageView, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            // Fills the image field from the inflated view; it must run before onBindViewHolder
            // reads holder.image.
            ButterKnife.bind(this, view);
        }
    }
}
