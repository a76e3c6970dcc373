/*
 * Portrait strip of like, fav and share buttons. The layout is inflated straight into this frame
 * and its three image views are bound to public fields. The two update methods only swap the like
 * and fav drawables between their selected and normal portrait images.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class LikeFavShareView extends FrameLayout {

    @BindView(R.id.iv_video_like)
    public ImageView mIvVideoLike;
    @BindView(R.id.iv_video_fav)
    public ImageView mIvVideoFav;
    @BindView(R.id.iv_video_share)
    public ImageView mIvVideoShare;

    public LikeFavShareView(@NonNull Context context) {
        this(context, null);
    }

    public LikeFavShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeFavShareView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout and returns this view, which is then the tree
        // ButterKnife searches.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_like_recommend_share, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Always uses the portrait drawables; there is no landscape variant in this view.
     */
    public void updateFavView(boolean isFaved) {
        if (isFaved) {
            mIvVideoFav.setImageResource(R.drawable.ic_video_faved_portrait);
        } else {
            mIvVideoFav.setImageResource(R.drawable.ic_video_fav_portrait);
        }
    }


    public void updateLikeIcon(boolean isLiked) {
        if (isLiked) {
            mIvVideoLike.setImageResource(R.drawable.ic_video_liked_portrait);
        } else {
            mIvVideoLike.setImageResource(R.drawable.ic_video_like_portrait);
        }
    }
}
