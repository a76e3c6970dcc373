package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
        // The tile holds the picture's path as its tag and takes the taps; Glide keeps the image's own tag.
        FrameLayout tile = (FrameLayout) convertView;
        if (tile == null) {
            tile = new FrameLayout(parent.getContext());
            ExImageView imageView = new ExImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPlaceholderRes(R.drawable.placeholder_image);
            tile.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tile.setOnClickListener(mListener);
        }
        // Square tiles: the column width of the grid.
        int side = ((GridView) parent).getColumnWidth();
        tile.setLayoutParams(new AbsListView.LayoutParams(side, side));

        String path = getItem(position);
        tile.setTag(path);
        ((ExImageView) tile.getChildAt(0)).load(new File(path), ImageType.FEED_SMALL.getWidth(), ImageType.FEED_SMALL.getHeight());
        return tile;
    }
}
