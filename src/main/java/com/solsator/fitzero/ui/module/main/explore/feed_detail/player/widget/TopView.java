/*
 * Top bar over the player, with a back button, a title and an operator area on the right. The
 * operator area holds either a fav-and-more pair or a replay button. Both are inflated on first
 * use, cached, and re-added when shown again. Padding set on this bar is passed to the inflated
 * root, and the fav icon swaps between selected and normal drawables.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TopView extends FrameLayout{



    @BindView(R.id.title_iv_back)
    public ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.fl_top_operator)
    FrameLayout mFlTopOperator;

    /**
     * Cached replay button; null until showReplayIcon first runs.
     */
    public View mReplayView;
    View mFavMoreView;
    /**
     * mIvFav and mIvMore belong to the fav/more view and stay null until showFavMoreIcon inflates
     * it.
     */
    public ImageView mIvFav;
    public View mIvMore;

    private LayoutInflater mLayoutInflater;
    private View mRootView;


    public TopView(@NonNull Context context) {
        this(context, null);
    }

    public TopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly below, and the binding searches this
        // root for the annotated fields.
        mRootView = mLayoutInflater.inflate(R.layout.layout_video_top, this, false);
        addView(mRootView);
        ButterKnife.bind(this, mRootView);
    }


    /**
     * The first call inflates and caches the view; later calls only re-add the same instance if it
     * was removed.
     */
    public void  showFavMoreIcon(){
        if(mFavMoreView == null||mFlTopOperator.indexOfChild(mFavMoreView)==-1){
            if(mFavMoreView == null){
                mFavMoreView = mLayoutInflater.inflate(R.layout.layout_fav_more, mFlTopOperator, false);
                mIvFav = (ImageView) mFavMoreView.findViewById(R.id.iv_top_view_fav);
                mIvMore = mFavMoreView.findViewById(R.id.iv_more);
            }
            mFlTopOperator.addView(mFavMoreView);
        }
    }
    /**
     * Removes every child of the operator area, so a replay view shown there goes too. The cached
     * fav/more view is kept for reuse.
     */
    public void hideFavMoreIcon(){
        if(mFavMoreView != null){
            mFlTopOperator.removeAllViews();
        }
    }

    /**
     * The listener is set only when the replay view is first inflated; later calls keep the first
     * listener and ignore the new one.
     */
    public void showReplayIcon(final OnClickListener listener){
        if(mReplayView==null||mFlTopOperator.indexOfChild(mReplayView)==-1){
            if(mReplayView==null){
                mReplayView = mLayoutInflater.inflate(R.layout.layout_replay, mFlTopOperator, false);
                mReplayView.setOnClickListener(listener);
            }
            mFlTopOperator.addView(mReplayView);
        }
    }

    public void setTitle(String title){
        mTitleTvText.setVisibility(VISIBLE);
        mTitleTvText.setText(title);
    }

    public void setTitleVisibility(int visibility){
        mTitleTvText.setVisibility(visibility);
    }
    /**
     * Creates and attaches the fav/more view only when it was never inflated, so setVisibility
     * below never sees null.
     */
    public void setFavMoreIconVisibility(int visibility){
        if(mFavMoreView == null){
            showFavMoreIcon();
        }
        mFavMoreView.setVisibility(visibility);
    }
    /**
     * Does nothing before the fav/more view is inflated, because mIvFav is still null.
     */
    public void updateFavIconResource(boolean isFaved){
        if(mIvFav!=null){
            if(isFaved){
                mIvFav.setImageResource(R.drawable.ic_fav_red_selected);
            }else{
                mIvFav.setImageResource(R.drawable.ic_video_fav_normal);
            }
        }
    }

    /**
     * Returns false before the replay view exists, since indexOfChild of null is -1.
     */
    public boolean isContainsReplayView(){
        return mFlTopOperator.indexOfChild(mReplayView) != -1;
    }

    public void removeReplayView(){
        if(mFlTopOperator!=null){
            mFlTopOperator.removeView(mReplayView);
        }
    }
    /**
     * Padding goes to the inner root instead of this frame; calls made before mRootView is set are
     * dropped.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if(mRootView != null){
            mRootView.setPadding(left, top, right, bottom);
        }
    }
}
