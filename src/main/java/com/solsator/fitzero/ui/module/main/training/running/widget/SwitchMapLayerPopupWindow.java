/*
 * Full-screen popup for picking one of three map layer types; it grows out of an anchor view using
 * view animations instead of a window animation. show registers a one-time pre-draw hook, so once
 * the content is laid out the layer panel and close icon are moved onto the anchor's centre and
 * scaled in while the background fades in. Every click dismisses it, and dismiss plays the reverse
 * animations before the window actually closes. Item clicks also report the type stored in the
 * item's tag to the listener.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tomergoldst.tooltips.Coordinates;

public class SwitchMapLayerPopupWindow extends PopupWindow implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 200;

    private View mContentView;
    private ImageView mCloseIv;
    private LinearLayout mLayoutNight;
    private LinearLayout mLayoutNormal;
    private LinearLayout mLayoutSatellite;

    private View mBackground;
    private View mSwitchLayerLayout;
    private OnItemClickListener mItemClickListener;

    public SwitchMapLayerPopupWindow(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_switch_map_layer, null);
        mBackground = mContentView.findViewById(R.id.background);
        mSwitchLayerLayout = mContentView.findViewById(R.id.layout_switch_layer);
        mLayoutSatellite = (LinearLayout) mContentView.findViewById(R.id.layout_satellite);
        // The tags hold the type codes that are passed to the listener and accepted by
        // setSelectedMapType: 2 satellite, 1 normal, 3 night.
        mLayoutSatellite.setTag(2);
        mLayoutNormal = (LinearLayout) mContentView.findViewById(R.id.layout_normal);
        mLayoutNormal.setTag(1);
        mLayoutNight = (LinearLayout) mContentView.findViewById(R.id.layout_night);
        mLayoutNight.setTag(3);
        mCloseIv = (ImageView) mContentView.findViewById(R.id.iv_close_switch_layer);
        // The background is clickable, so tapping outside the panel dismisses through onClick.
        mBackground.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mLayoutSatellite.setOnClickListener(this);
        mLayoutNormal.setOnClickListener(this);
        mLayoutNight.setOnClickListener(this);

        setContentView(mContentView);
        // A transparent background and window animation style 0 leave the content's own view
        // animations as the only visible transitions; the window fills the screen so the
        // background view can cover it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(0);
    }

    /**
     * All three are cleared first so exactly one item ends up selected; any code other than 2 or 3
     * selects the normal layer.
     */
    public void setSelectedMapType(int type) {
        mLayoutSatellite.setSelected(false);
        mLayoutNormal.setSelected(false);
        mLayoutNight.setSelected(false);

        if (type == 2) {             //卫星地图
            mLayoutSatellite.setSelected(true);
        } else if (type == 3) {           //黑夜地图
            mLayoutNight.setSelected(true);
        } else {
            mLayoutNormal.setSelected(true);                //标准地图
        }

    }

    public void show(View parent, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        final int width = anchor.getWidth();
        final int height = anchor.getHeight();
        // Anchor centre in screen coordinates.
        final int endX = location[0] + width / 2;
        final int endY = location[1] + height / 2;
        // Sizes and positions are only valid after layout, so positioning runs just before the
        // first draw, and the listener removes itself so it happens only once.
        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // 移动到锚点中心后再播放缩放动画
                moveToPosition(mSwitchLayerLayout, endX, endY);
                // The pivot is the panel's top-right corner, which was just placed on the anchor
                // centre, so the panel grows out of the anchor.
                mSwitchLayerLayout.setPivotX(mSwitchLayerLayout.getWidth());
                mSwitchLayerLayout.setPivotY(0);

                // Timeline: the background fades in over 0-200 ms, the panel scales in after a 200
                // ms delay, and the close icon after 400 ms.
                scaleAnimation(mSwitchLayerLayout, 0f, 1f, ANIMATION_DURATION, ANIMATION_DURATION, null);

                // Putting the icon's top-right corner half its size to the right and up centres
                // the icon on the anchor. For example, anchor centre (1040, 140) and a 60x60 icon
                // give corner (1070, 110), so the icon spans 1010-1070 horizontally and 110-170
                // vertically.
                int closeIvEndX = endX + mCloseIv.getWidth() / 2;
                int closeIvEndY = endY - mCloseIv.getHeight() / 2;
                moveToPosition(mCloseIv, closeIvEndX, closeIvEndY);
                scaleAnimation(mCloseIv, 0f, 1f, ANIMATION_DURATION, ANIMATION_DURATION + ANIMATION_DURATION, null);
                alphaAnimation(mBackground, 0f, 1f, ANIMATION_DURATION, 0);
                return true;
            }
        });

        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    private void moveToPosition(View view, int endX, int endY) {
        // Screen coordinates include translation and scale, so both are reset before measuring.
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        Coordinates contentCoordinates = new Coordinates(view);
        // 计算View右上角到目标点的偏移值
        int offsetX = endX - contentCoordinates.right;
        int offsetY = endY - contentCoordinates.top;
        // 看上去是同时进行, 但是平移始终先于缩放
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);
    }

    /**
     * Setting the listener, even to null, replaces any listener the view's animator kept from an
     * earlier call, so show does not re-run dismiss's end callback.
     */
    private void scaleAnimation(View view, float start, float end, int duration, int startDelay, Animator.AnimatorListener animatorListener) {
        view.setScaleX(start);
        view.setScaleY(start);
        view.animate()
                .scaleX(end)
                .scaleY(end)
                .setListener(animatorListener)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(startDelay)
                .setDuration(duration)
                .start();
    }

    private void alphaAnimation(View view, float start, float end, int duration, int startDelay) {
        view.setAlpha(start);
        view.animate()
                .alpha(end)
                .setDuration(duration)
                .setStartDelay(startDelay)
                .start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        scaleAnimation(mSwitchLayerLayout, 1f, 0f, ANIMATION_DURATION, 0, null);
        alphaAnimation(mBackground, 1f, 0f, ANIMATION_DURATION, 0);
        // The window itself closes only when the close icon's delayed shrink ends, about 400 ms
        // after the call; it calls PopupWindow's own dismiss so this override is not entered
        // again.
        scaleAnimation(mCloseIv, 1f, 0f, ANIMATION_DURATION, ANIMATION_DURATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SwitchMapLayerPopupWindow.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close_switch_layer:
                break;
            case R.id.layout_satellite:
            case R.id.layout_normal:
            case R.id.layout_night:
                // With no listener set, the selection is not updated either; every click path then
                // falls through to dismiss.
                if (mItemClickListener != null) {
                    int type = (int) v.getTag();
                    setSelectedMapType(type);
                    mItemClickListener.onItemClick(v, type);
                }
                break;
        }

        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int type);
    }

}
