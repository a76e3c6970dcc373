/*
 * Hosts one of two lazily inflated layouts, portrait or landscape, as its only child, and swaps
 * between them on request. Each show call detaches the other layout, inflates its own on first use
 * and caches it, then re-points the shared button and text fields at the newly attached layout.
 * Because of that, the update methods always write into whichever layout is on screen. bindData
 * pushes like, fav and share state into those fields, and the caller picks the icon set through
 * isLandscape.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class LikeFavShareCompleteView extends FrameLayout {



    public ImageView mShareBtn;
    public ImageView mFavBtn;
    public ImageView mLikeBtn;
    private TextView mFavText;
    private TextView mShareText;
    private TextView mLikeText;

    /**
     * Kept from the constructor so both layouts can be inflated later, on first show.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Cached after first inflation and re-added, not re-inflated, on later shows; the same holds
     * for mLandscapeView.
     */
    private View mPortraitView;
    private View mLandscapeView;

    public LikeFavShareCompleteView(@NonNull Context context) {
        this(context, null);
    }

    public LikeFavShareCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeFavShareCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void showPortraitView(){
        hideLandscapeView();
        // indexOfChild returns -1 for a null view, so the very first call also enters this branch.
        if(indexOfChild(mPortraitView) == -1){
            if(mPortraitView == null){
                mPortraitView = mLayoutInflater.inflate(R.layout.layout_video_like_fav_share_portrait, this, false);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mPortraitView.setLayoutParams(layoutParams);
            }
            // Re-pointing the fields on every attach keeps later updates aimed at the visible
            // layout rather than the detached one.
            initChildrenViews(mPortraitView);
            addView(mPortraitView);
        }
    }

    /**
     * These fields stay null until a show method runs. The like and fav updates then return
     * quietly, but updateShareCount has no such check, so a show method must run before it.
     */
    private void initChildrenViews(View parentView){
        mShareBtn = (ImageView) parentView.findViewById(R.id.iv_video_share);
        mFavBtn = (ImageView) parentView.findViewById(R.id.iv_video_fav);
        mLikeBtn = (ImageView)parentView.findViewById(R.id.iv_video_like);
        mLikeText = (TextView) parentView.findViewById(R.id.tv_like);
        mFavText = (TextView) parentView.findViewById(R.id.tv_fav);
        mShareText = (TextView) parentView.findViewById(R.id.tv_video_share);
    }


    /**
     * Does nothing when the portrait view was never inflated or is already detached.
     */
    public void hidePortraitView(){
        if(indexOfChild(mPortraitView) != -1){
            removeView(mPortraitView);
        }
    }

    public void showLandscapeView(){
        hidePortraitView();
        if(indexOfChild(mLandscapeView) == -1){
            if(mLandscapeView == null){
                mLandscapeView = mLayoutInflater.inflate(R.layout.layout_video_like_fav_share_landscape, this, false);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mLandscapeView.setLayoutParams(layoutParams);
            }
            initChildrenViews(mLandscapeView);
            addView(mLandscapeView);
        }
    }

    public void hideLandscapeView(){
        if(indexOfChild(mLandscapeView) != -1){
            removeView(mLandscapeView);
        }
    }


    /**
     * isLandscape only selects drawables and should match the layout last shown; the text fields
     * are found by the same ids in both layouts.
     */
    public void bindData(boolean isLiked, boolean isFaved,int likeCount,int shareCount,boolean isLandscape){
        updateLikeIcon(isLandscape, isLiked,likeCount);
        updateFavIcon(isLandscape, isFaved);
        updateShareCount(shareCount);
    }

    /**
     * Example: 7 shows "7"; 0 or a negative count shows the share label instead of a number.
     */
    public void updateShareCount(int shareCount) {
        if(shareCount>0){
            mShareText.setText(String.valueOf(shareCount));
        }else{
            mShareText.setText(R.string.share);
        }
    }

    public void updateLikeIcon(boolean isLandscape,boolean isLiked,int likeNum){
        if(mLikeBtn==null||mLikeText==null){
            return;
        }
        if(isLandscape){
            if (isLiked) {
                mLikeBtn.setImageResource(R.drawable.ic_video_liked_landscape);
            } else {
                mLikeBtn.setImageResource(R.drawable.ic_video_like_landscape);
            }
            updateLikeNum(likeNum);
        }else{
            if (isLiked) {
                mLikeBtn.setImageResource(R.drawable.ic_video_liked_portrait);
            } else {
                mLikeBtn.setImageResource(R.drawable.ic_video_like_portrait);
            }
            updateLikeNum(likeNum);
        }
    }

    /**
     * Example: 12 shows "12"; 0 or less falls back to the like label.
     */
    private void updateLikeNum(int likeNum) {
        if(likeNum>0){
            mLikeText.setText(String.valueOf(likeNum));
        }else{
            mLikeText.setText(R.string.like);
        }
    }


    /**
     * The label switches between the faved and fav strings the same way in both orientations; only
     * the drawable set differs.
     */
    public void updateFavIcon(boolean isLandscape,boolean isFaved){
        if(mFavBtn==null||mFavText==null){
            return;
        }
        if(isLandscape){
            if (isFaved) {
                mFavBtn.setImageResource(R.drawable.ic_video_faved_landscape);
                mFavText.setText(R.string.faved);
            } else {
                mFavBtn.setImageResource(R.drawable.ic_video_fav_landscape);
                mFavText.setText(R.string.fav);
            }
        }else{
            if (isFaved) {
                mFavBtn.setImageResource(R.drawable.ic_video_faved_portrait);
                mFavText.setText(R.string.faved);
            } else {
                mFavBtn.setImageResource(R.drawable.ic_video_fav_portrait);
                mFavText.setText(R.string.fav);
            }
        }
    }


}
