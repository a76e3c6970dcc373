package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.io.File;
import java.util.List;

/**
 * One gallery folder's pictures as square tiles. A tile carries its picture's path as its tag and
 * reports taps to the listener.
 */
public class GalleryItemImageAdapter extends BaseAdapter {

    private final List<String> mImagePaths;
    private final View.OnClickListener mListener;

    public GalleryItemImageAdapter(List<String> imagePaths, View.OnClickListener listener) {
        mImagePaths = imagePaths;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImagePaths == null ? 0 : mImagePaths.size();
    }

    @Override
    public String getItem(int position) {
        return mImagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExImageView imageView = (ExImageView) convertView;
        if (imageView == null) {
            imageView = new ExImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPlaceholderRes(R.drawable.placeholder_image);
            imageView.setOnClickListener(mListener);
        }
        // Square tiles: the column width of the grid.
        int side = ((GridView) parent).getColumnWidth();
        imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));

        String path = getItem(position);
        imageView.setTag(path);
        imageView.load(new File(path), ImageType.FEED_SMALL.getWidth(), ImageType.FEED_SMALL.getHeight());
        return imageView;
    }
}
