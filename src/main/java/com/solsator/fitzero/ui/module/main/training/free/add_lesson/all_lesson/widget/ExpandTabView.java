/*
 * Horizontal tab bar of equally wide MyToggleButtons, one per panel, that drops the selected panel
 * down into a shared container over a fading background. Tab clicks, onPressBack and the dismiss
 * animation's end callback coordinate through three fields: isShow (a panel is shown),
 * isChangeButton (a different tab was picked) and selectPosition (the panel index). setChooseView
 * must be called before any tab click or back press, because showing and hiding both touch
 * chooseView and background. Switching tabs while a panel is open first slides the old panel up;
 * the end callback then slides the new one down.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

    private ArrayList<MyToggleButton> mToggleButtonArray = new ArrayList<>();
    private List<String> mTextArray = new ArrayList<>();
    private Context mContext;
    /**
     * True from the start of the show animation until a dismiss begins. The dismiss end callback
     * checks it so it does not hide a panel that was reopened in the meantime.
     */
    private boolean isShow = false;
    /**
     * Set when a tab other than selectedButton is clicked. It tells the dismiss end callback to
     * open the new panel right after the old one closes.
     */
    private boolean isChangeButton = false;
    private MyToggleButton selectedButton;
    private RelativeLayout chooseView;
    /**
     * Index into mViewArray, read from the clicked tab button's tag.
     */
    private int selectPosition;
    private ArrayList<View> mViewArray = new ArrayList<>();
    private View background;



    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(mContext.getResources().getColor(R.color.background_main));
    }


    public void setTitle(String valueText, int position) {
        // Positions at or past the button count are ignored.
        if (position < mToggleButtonArray.size()) {
            MyToggleButton mytogglebutton = mToggleButtonArray.get(position);
            mytogglebutton.setText(valueText);
        }
    }

    public String getTitle(int position) {
        if (position < mToggleButtonArray.size()) {
            if (null != mToggleButtonArray.get(position)) {
                return mToggleButtonArray.get(position).getText();
            }
        }

        // An out-of-range position or a null entry yields an empty string.
        return "";
    }

    /**
     * init ExpandTabView
     */
    public void setValue(List<String> textArray, ArrayList<View> viewArray) {
        if (mContext == null) {
            return;
        }
        mTextArray = textArray;
        mViewArray = viewArray;
        // textArray needs at least as many entries as viewArray, because entry i labels tab i.
        for (int i = 0; i < viewArray.size(); i++) {
            MyToggleButton mToggleButton = new MyToggleButton(mContext);
            mToggleButton.setText(textArray.get(i));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            // Weight 1 with MATCH_PARENT width splits the bar equally; for example, three tabs
            // each take a third.
            params.weight = 1;
            mToggleButton.setLayoutParams(params);
            addView(mToggleButton);
            // This tag becomes selectPosition when the tab is clicked.
            mToggleButton.setTag(i);
            mToggleButtonArray.add(mToggleButton);

            TextView line = new TextView(mContext);
            line.setBackgroundColor(getResources().getColor(R.color.general3_cccccc));

            // A divider 1px wide and 18dp tall goes only between tabs, so n tabs get n-1 dividers.
            if(i < viewArray.size() - 1) {
                LayoutParams lp = new LayoutParams(1, DisplayUtils.dp2px(getContext(), 18));
                lp.gravity = Gravity.CENTER;
                addView(line, lp);
            }


            // A click delivered to the panel view itself collapses the drop-down.
            mViewArray.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onPressBack();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            mToggleButton.setOnMyToggleButtonClickListener(new MyToggleButton.OnMyToggleButtonClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MyToggleButton clickButton = (MyToggleButton) v;
                    ZhuGeIO.Event.id("全部课程 - 一级筛选 - 点击")
                            .put("一级筛选名", mToggleButton.getText())
                            .track();
                    // By the time this runs, MyToggleButton has already flipped clickButton's
                    // checked state.
                    if (selectedButton != null && clickButton != selectedButton) {
                        isChangeButton = true;
                        selectedButton.setChecked(false);
                        selectedButton = clickButton;
                        selectPosition = (int) selectedButton.getTag();

                        // If the old panel is open, it is only dismissed here. isChangeButton
                        // makes the dismiss end callback show the new panel.
                        if (isShow) {
                            dismiss(chooseView);
                            isShow = false;
                        } else {
                            startAnimation();
                        }
                    } else {
                        // This branch covers the same tab clicked again, or the very first click.
                        // showChooseView toggles through performAnimation, so a second tap on the
                        // open tab closes it.
                        isChangeButton = false;
                        selectedButton = clickButton;
                        selectPosition = (int) selectedButton.getTag();

                        startAnimation();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    private void startAnimation() {
        showChooseView();
    }


    /**
     * Returns true only when a panel was open and its dismiss has started, so callers can decide
     * whether to consume the back press.
     */
    public boolean onPressBack() {
        if (isShow) {
            isChangeButton = false;
            performAnimation(chooseView);

            if (selectedButton != null) {
                selectedButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    public void setChooseView(RelativeLayout chooseView, View bgLayout) {
        this.chooseView = chooseView;
        background = bgLayout;
    }

    /**
     * Flips isShow and runs the matching animation, so repeated calls alternate between showing
     * and hiding.
     */
    private void performAnimation(RelativeLayout chooseView) {
        if (isShow) {
            dismiss(chooseView);
            isShow = false;
        } else {
            isShow = true;
            show(chooseView);
        }
    }

    private void dismiss(RelativeLayout chooseView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);

        // Slides the container up by its own height (Y goes from 0 to -1 times its height) over
        // 400 ms while the background fades from opaque to transparent.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(400);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If a show started during the 400 ms slide, that show wins and the container is
                // left visible.
                if (isShow) {
                    return;
                }
                // The views become GONE only after the slide finishes; meanwhile the fill-after
                // alpha keeps the background transparent.
                ExpandTabView.this.chooseView.setVisibility(View.GONE);
                background.setVisibility(View.GONE);

                // 切换按钮时，收起后再展开新选中的筛选视图
                if (isChangeButton) {
                    ExpandTabView.this.chooseView.setVisibility(View.VISIBLE);
                    showChooseView();
                }
            }
        });
        background.startAnimation(alphaAnimation);
        chooseView.startAnimation(translateAnimation);
    }
    private void showChooseView() {
        if (null != chooseView) {
            // The container is cleared before adding, so it only ever holds the selected panel.
            chooseView.removeAllViews();
            chooseView.addView(mViewArray.get(selectPosition), createLayoutParams());

            // Takes the show branch when the panel is closed. When it is already open (the same
            // tab tapped again), it dismisses instead.
            performAnimation(chooseView);
        }
    }

    @NonNull
    private ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void show(RelativeLayout chooseView) {
        background.setVisibility(View.VISIBLE);
        chooseView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);

        // The container enters from one full height above (Y goes from -1 to 0). clearAnimation
        // first cancels any slide still running on the container.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1f,Animation.RELATIVE_TO_SELF,0f);
        translateAnimation.setDuration(400);
        chooseView.clearAnimation();
        chooseView.startAnimation(translateAnimation);
        background.startAnimation(alphaAnimation);
    }
}
