package com.ym.yimai.widget.photoview.autoview;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds an AutoGridView: the pictures' sources and the loader that puts a source into an
 * ImageView of the grid.
 */
public class SimpleAutoGridAdapter<T> {

    private List<T> source = new ArrayList<>();
    private ImageLoader imageLoader;

    public void setSource(List<T> source) {
        this.source = source == null ? new ArrayList<>() : source;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    int getCount() {
        return source.size();
    }

    void loadImage(int position, ImageView imageView, int imageWidth) {
        if (imageLoader != null) {
            imageLoader.onLoadImage(position, source.get(position), imageView, imageWidth);
        }
    }

    public interface ImageLoader {
        void onLoadImage(int position, Object source, ImageView imageView, int imageWidth);
    }
}
