/*
 * Base for video-player overlay widgets. init stores the container, timer key and model, then runs
 * the subclass hooks initData and initWidget, and finally builds the black field view from the
 * model's fade-in and fade-out durations. The final start, pause and resume calls check an integer
 * status, so each subclass hook (startEx, pauseEx, resumeEx) runs only from the matching state.
 * reset and resetPlayerStatus return that status to -1. Helpers add and remove child views of the
 * shared container, with or without fade animations.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.model.WidgetModel;
import com.solsator.fitzero.component.videoplayer.views.BlackFieldView;

public abstract class AbstractWidget implements WidgetInterface {

    private long mTimeKey;

    /**
     * Starts at -1. start moves -1 to 0, pause moves 0 to 3, and resume moves 3 back to 0; any
     * other call leaves the status unchanged and runs no hook.
     */
    private int mCurrentPlayerStatus = -1;

    protected WidgetModel mWidgetModel;

    private FrameLayout mWidgetContainer;

    /**
     * Both fade durations stay 0 until initBlackField copies them from the model meta at the end
     * of init.
     */
    protected long mFadeInDue;

    protected long mFadeOutDue;

    protected BlackFieldView mBlackFieldView;

    protected abstract void initData();

    protected abstract void initWidget();

    @Override
    public final void init(FrameLayout widgetContainer, long timerKey, WidgetModel widgetModel) {
        mWidgetContainer = widgetContainer;
        mWidgetModel = widgetModel;
        mTimeKey = timerKey;
        initData();
        initWidget();
        // Runs after the subclass hooks, so neither mBlackFieldView nor the fade durations are set
        // yet inside initData or initWidget.
        initBlackField();
    }

    private void initBlackField() {
        mFadeInDue = mWidgetModel.getMeta().getFadeIn();
        mFadeOutDue = mWidgetModel.getMeta().getFadeout();
        mBlackFieldView = new BlackFieldView(getContext());
    }

    public abstract void startEx();

    @Override
    public final void start() {
        // Acts only from -1, so repeated start calls do nothing until reset or resetPlayerStatus
        // sets -1 again.
        if (getCurrentPlayerStatus() == -1) {
            setCurrentPlayerStatus(0);
            startEx();
        }
    }

    public abstract void resumeEx();

    @Override
    public final void resume() {
        if (getCurrentPlayerStatus() == 3) {
            setCurrentPlayerStatus(0);
            resumeEx();
        }
    }

    public abstract void pauseEx();

    @Override
    public final void pause() {
        if (getCurrentPlayerStatus() == 0) {
            setCurrentPlayerStatus(3);
            pauseEx();
        }
    }

    public abstract void onDestroyEx();

    @Override
    public final void onDestroy() {
        // Unlike the other lifecycle calls, this has no status check and runs in any state.
        onDestroyEx();
    }

    public FrameLayout getWidgetContainer() {
        return mWidgetContainer;
    }

    public long getTimeKey() {
        return mTimeKey;
    }

    public WidgetModel getWidgetModel() {
        return mWidgetModel;
    }

    public Context getContext() {
        // Needs init to have run, because the container is read from the field init sets.
        return mWidgetContainer.getContext();
    }

    public int getCurrentPlayerStatus() {
        return mCurrentPlayerStatus;
    }

    public void setCurrentPlayerStatus(int currentPlayerStatus) {
        this.mCurrentPlayerStatus = currentPlayerStatus;
    }

    /**
     * 添加计时器到根 Container
     *
     * @param v 计时器 view
     */
    public void addWidgetView(@NonNull View v) {
        // Skipped when v is already a child, so calling again on resume neither restarts the
        // fade-in nor adds the view twice.
        if (getWidgetContainer().indexOfChild(v) == -1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_widget_fade_in);
            v.startAnimation(animation);
            getWidgetContainer().addView(v);
        }

    }

    public void addWidgetViewNoAnimation() {
        if (getWidgetContainer().indexOfChild(mBlackFieldView) == -1) {
            if (mFadeInDue > 0) {
                // The fade runs only for a positive fade-in. The view is then set GONE and added
                // in either case.
                mBlackFieldView.startFadeAnimation(getWidgetContainer(), 0, mFadeInDue);
            }
            mBlackFieldView.setVisibility(View.GONE);
            getWidgetContainer().addView(mBlackFieldView);
        }
    }

    /**
     * 从根 Container 移除计时器
     *
     * @param v 计时器 view
     */
    public void removeWidgetView(@NonNull View v) {
        if (getWidgetContainer().indexOfChild(v) != -1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_widget_fade_out);
            v.startAnimation(animation);
            getWidgetContainer().removeView(v);
        }
    }

    public void removeWidgetViewNoAnimation(@NonNull View v) {
        if (getWidgetContainer().indexOfChild(v) != -1) {
            v.clearAnimation();
            getWidgetContainer().removeView(v);
        }
    }

    @CallSuper
    @Override
    public void reset() {
        // Setting -1 lets start run again. @CallSuper asks overriding subclasses to call this
        // method.
        mCurrentPlayerStatus = -1;
        getWidgetContainer().setBackgroundResource(R.color.transparent);
    }

    public void resetPlayerStatus() {
        setCurrentPlayerStatus(-1);
    }

    @Override
    public String toString() {
        return mWidgetModel.toString();
    }
}
