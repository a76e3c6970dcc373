/*
 * Shows a horizontal strip of equal-width toggle tabs that drops a content panel down over a
 * fading mask. setContainer must be called before any tab is opened, since show and hide animate
 * the panel and mask it supplies. The expanded, switching, selectedView and selectedIndex fields
 * together drive a small state machine. Opening, closing and switching tabs all go through toggle.
 * Switching from an open tab first slides the panel up; the hide animation's end callback then
 * swaps in the new tab's content and slides it down again.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

    /**
     * 内容布局
     */
    private RelativeLayout contentLayout;
    /**
     * 遮罩视图
     */
    private ImageView maskView;
    /**
     * 当前选择标签
     */
    private int selectedIndex;
    /**
     * 选中的view
     */
    private ToggleTextView selectedView;
    /**
     * 标题list
     */
    private List<String> titles = new ArrayList<String>();
    /**
     * 每个标签对应的内容view
     */
    private ArrayList<View> contentViews = new ArrayList<View>();
    /**
     * button view
     */
    private ArrayList<ToggleTextView> tabViews = new ArrayList<ToggleTextView>();
    /**
     * 内容布局是否已展开
     */
    private boolean expanded = false;
    /**
     * 切换标签时
     */
    private boolean switching = false;

    private Context context;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setBackgroundColor(this.context.getResources().getColor(R.color.background_main));
    }

    public void setTitle(String value) {

    }

    /**
     * An index at or past the tab count is ignored.
     */
    public void setTabText(String title, int index) {
        if(index < tabViews.size()) {
            ToggleTextView toggleButton = tabViews.get(index);
            toggleButton.setText(title);
        }
    }

    /**
     * Returns an empty string when the index is past the last tab or that tab is null.
     */
    public String getTabText(int index) {
        String text = "";
        if(index < tabViews.size()) {
            if(tabViews.get(index) != null) {
                text = tabViews.get(index).getText();
            }
        }
        return text;
    }

    /**
     * titles must hold at least as many entries as views, because titles.get(i) is read once for
     * each view. Nothing is built when context is null.
     */
    public void setTabs(List<String> titles, ArrayList<View> views) {
        if(context != null) {
            this.titles = titles;
            contentViews = views;
            for(int i = 0; i < views.size(); i++) {
                ToggleTextView tv = new ToggleTextView(context);
                tv.setText(titles.get(i));
                LayoutParams lp = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on every tab splits the row evenly among them.
                lp.weight = 1;
                tv.setLayoutParams(lp);
                addView(tv);
                // The tag carries the tab's index, which is read back as selectedIndex when the
                // tab is clicked.
                tv.setTag(i);
                tabViews.add(tv);
                /**
                 * 除最后一个外，每个Toggle View后面添加一个分隔View
                 */
                TextView tempView = new TextView(context);
                tempView.setBackgroundColor(getResources().getColor(R.color.general3_cccccc));
                // With three tabs, dividers are added after tabs 0 and 1 only. Each divider is 1
                // pixel wide, 18 dp tall and centred.
                if(i < views.size() - 1) {
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                            1, DisplayUtils.dp2px(18));
                    lineParams.gravity = Gravity.CENTER;
                    addView(tempView, lineParams);
                }
                // Clicking anywhere on a tab's content view collapses the panel.
                this.contentViews.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        collapse();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                tv.setOnMyToggleButtonClickListener(new ToggleTextView.ToggleClickListener() {

                    @Override
                    public void onToggleClick(View view) {
                        ToggleTextView toggleButton = (ToggleTextView)view;
                        // A different tab was already selected. If the panel is open, hide it and
                        // let the hide callback open the new content, because switching is now
                        // true. If the panel is closed, open the new content directly.
                        if(selectedView != null && toggleButton != selectedView) {
                            selectedView.setChecked(false);
                            switching = true;
                            selectedView = toggleButton;
                            selectedIndex = (Integer) selectedView.getTag();
                            if(expanded) {
                                hide(contentLayout);
                                expanded = false;
                            }
                            else {
                                showContent();
                            }
                        }
                        else {
                            // This branch covers the first click and a click on the already
                            // selected tab. showContent toggles, so the tab reopens a closed panel
                            // or closes its own open panel.
                            switching = false;
                            selectedView = toggleButton;
                            selectedIndex = (Integer) selectedView.getTag();
                            showContent();
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the panel's children with the selected tab's view before toggling. It does nothing
     * until setContainer has supplied a panel.
     */
    private void showContent() {
        if(contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout.addView(contentViews.get(selectedIndex));
            toggle(contentLayout);
        }
    }

    /**
     * Returns true only when the panel was open and a hide was started. It clears switching so the
     * hide callback does not reopen anything.
     */
    public boolean collapse() {
        boolean gone = false;
        if(expanded) {
            switching = false;
            toggle(contentLayout);
            if (selectedView != null) {
                selectedView.setChecked(false);
            }
            gone = true;
        }
        return gone;
    }

    /**
     * 设置内容布局和遮罩视图
     *
     */
    public void setContainer(RelativeLayout layout, ImageView image) {
        contentLayout = layout;
        maskView = image;
    }

    /**
     * 展开或收缩菜单
     *
     */
    private void toggle(RelativeLayout contentLayout) {
        // expanded is updated as soon as an animation starts, so it holds the target state while
        // the 400 ms animation runs.
        if (expanded) {
            hide(contentLayout);
            expanded = false;
        } else {
            expanded = true;
            show(contentLayout);
        }
    }

    /**
     * 隐藏布局
     *
     */
    private void hide(RelativeLayout contentLayout) {
        // The mask fades to transparent and stays so (fill after), while the panel slides 600
        // pixels up in 400 ms. The panel's slide has no fill after, so the end callback hides the
        // panel by setting it GONE.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                                                                       0.0f, -600);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the panel was reopened while this hide ran, it is left visible.
                if (expanded) {
                    return;
                }
                ExpandTabView.this.contentLayout.setVisibility(View.GONE);
                // 切换标签时，收起后再展开新标签的内容
                if(switching) {
                    ExpandTabView.this.contentLayout.setVisibility(View.VISIBLE);
                    ExpandTabView.this.contentLayout.removeAllViews();
                    ExpandTabView.this.contentLayout.addView(contentViews.get(selectedIndex));
                    // expanded is false here, so toggle runs show for the newly selected content.
                    toggle(ExpandTabView.this.contentLayout);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(alphaAnimation);
        contentLayout.startAnimation(translateAnimation);
    }

    /**
     * 显示布局
     *
     */
    private void show(RelativeLayout contentLayout) {
        // The panel is made visible first. It then slides from 600 pixels above into place while
        // the mask fades to full opacity and stays there.
        contentLayout.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                                                                       -600, 0f);
        translateAnimation.setDuration(400);
        contentLayout.clearAnimation();
        contentLayout.startAnimation(translateAnimation);
        maskView.startAnimation(alphaAnimation);
    }

}
