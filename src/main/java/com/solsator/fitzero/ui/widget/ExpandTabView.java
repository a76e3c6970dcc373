/*
 * Builds a horizontal row of equal-width toggle tabs and shows the view that belongs to the tapped
 * tab inside an external content layout. The content slides down or up while the arrow image fades
 * in or out. setTabs creates the buttons and wires their taps, and setViews supplies the content
 * layout and arrow that the show and hide paths use. The shared state is currentIndex,
 * checkedButton, expanded and switching. A tap that changes tabs while the panel is open first
 * hides the content; the hide animation's end callback then loads the new tab's view and expands
 * again.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.MyToggleButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

	private Context context;

	private List<String> titles = new ArrayList<String>();

	/**
	 * Index into views of the tab whose content is shown, read from the tapped button's Integer
	 * tag.
	 */
	private int currentIndex;
	private ArrayList<View> views = new ArrayList<View>();
	private ArrayList<MyToggleButton> buttons = new ArrayList<MyToggleButton>();

	private MyToggleButton checkedButton;
	/**
	 * Becomes true when an expand starts and false when a collapse starts, so it holds the
	 * requested state rather than the state of the finished animation; the animation callbacks
	 * rely on this.
	 */
	private boolean expanded = false;

	/**
	 * Set when a tap moves from one checked tab to another, so the hide animation's end callback
	 * reopens the panel with the new tab's view. A tap on the same tab or a call to
	 * collapseIfExpanded clears it, so a collapse stays closed.
	 */
	private boolean switching = false;

	private RelativeLayout contentLayout;
	private ImageView arrowImage;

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
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(this.context.getResources().getColor(R.color.background_main));
	}

	public void setTitle(String sequence){
	}

	/**
	 * Ignores indexes at or past the number of buttons, for example before setTabs has run.
	 */
	public void setTabText(String text,int index){
		if(index<buttons.size()){
			buttons.get(index).setText(text);
		}
	}

	/**
	 * Returns an empty string when no button exists at that index.
	 */
	public String getTabText(int index){
		String res="";
		if(index<buttons.size()&&buttons.get(index)!=null){
			res= buttons.get(index).getText();
		}
		return res;
	}

    /**
     * titles must have at least as many entries as views, because titles.get(i) is read for every
     * view. The tag on each button is its index and drives currentIndex. The tabs of an earlier
     * call are replaced.
     */
    public void setTabs(List<String> titles,ArrayList<View> views){
        if(context!=null){
            this.titles = titles;
            this.views = views;
            removeAllViews();
            buttons.clear();

            for (int i = 0; i < this.views.size(); i++) {
                final MyToggleButton button = new MyToggleButton(context);
                button.setText(titles.get(i));

                // Weight 1 at full size splits the row evenly among the buttons; with three tabs,
                // each gets a third of the width left after the dividers.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                button.setLayoutParams(params);

                addView(button);
                button.setTag(i);
                buttons.add(button);

                // A divider 1 px wide and 18 dp high goes after every button except the last, so n
                // tabs get n - 1 dividers.
                TextView temp = new TextView(context);
                temp.setBackgroundColor(getResources().getColor(R.color.general3_cccccc));
                if (i < views.size() - 1) {
                    params = new LayoutParams(1, DisplayUtils.dp2px(18));
                    params.gravity = Gravity.CENTER;
                    addView(temp,params);
                }

                // Tapping inside a shown content view closes the panel.
                this.views.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        collapseIfExpanded();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                button.setOnMyToggleButtonClickListener(new MyToggleButton.OnMyToggleButtonClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyToggleButton tButton = (MyToggleButton) view;
                        // 之前有选中的button
                        if(checkedButton!=null&&tButton!=checkedButton){
                            // A different tab than the checked one: the old button is unchecked
                            // and a switch is marked, so the hide animation's end reopens the
                            // panel with the new view.
                            checkedButton.setChecked(false);
                            switching = true;
                            checkedButton = tButton;
                            currentIndex=(Integer) checkedButton.getTag();

                            // 判断状态
                            if(expanded){
                                // 只要切换就要收起
                                hideContent(contentLayout);
                                // Leaving expanded false here lets the hide animation's end
                                // callback pass its expanded check and carry out the switch.
                                expanded = false;
                            }else{
                                // 已经是收起状态
                                showSelectedView();
                            }
                        }else{
                            // Covers the first tap and a repeat tap on the same tab;
                            // showSelectedView toggles, so a second tap on the open tab closes it.
                            switching = false;
                            checkedButton = tButton;
                            currentIndex=(Integer) checkedButton.getTag();

                            // 直接选中当前
                            showSelectedView();
                        }
                    }
                });

            }
        }
    }

	/**
	 * 显示选中View
	 */
	private void showSelectedView() {
		// Does nothing until setViews has supplied the content layout.
		if (contentLayout != null) {
			// Only one tab view sits in the content layout at a time; it is swapped in before
			// toggling, even when the toggle collapses.
			contentLayout.removeAllViews();
			contentLayout.addView(views.get(currentIndex));
			toggle(contentLayout);
		}
	}

    /**
     * Returns true when the panel was open and a collapse was started, false otherwise. Clearing
     * switching first stops the hide animation's end from reopening the panel.
     */
    public boolean collapseIfExpanded(){
        if(expanded){
            switching=false;
            toggle(contentLayout);
            if(checkedButton!=null){
                checkedButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

	/**
	 * Must run before any tab opens: the show path checks contentLayout for null, but the hide and
	 * expand animations use arrowImage directly.
	 */
	public void setViews(RelativeLayout contentLayout, ImageView arrowImage) {
		this.contentLayout = contentLayout;
		this.arrowImage = arrowImage;
	}

	/**
	 * The names the older category screen calls: collapse, setupViews, getTitle and
	 * setTitle(text, index) do what collapseIfExpanded, setViews, getTabText and setTabText do.
	 */
	public boolean collapse() {
		return collapseIfExpanded();
	}

	public void setupViews(RelativeLayout contentLayout, ImageView arrowImage) {
		setViews(contentLayout, arrowImage);
	}

	public String getTitle(int index) {
		return getTabText(index);
	}

	public void setTitle(String text, int index) {
		setTabText(text, index);
	}

	/**
	 * 收起、展开content
	 *
	 * @param contentLayout
	 *            内容区域
	 */
	private void toggle(RelativeLayout contentLayout) {
		// The flag is set around the animation calls so that hideContent's end callback sees false
		// and expandContent runs with expanded already true.
		if (expanded) {
			hideContent(contentLayout);
			expanded = false;
		} else {
			expanded = true;
			expandContent(contentLayout);
		}
	}

	/**
	 * 收起
	 *
	 * @param contentLayout
	 *            内容区域
	 */
	@SuppressWarnings("deprecation")
	private void hideContent(RelativeLayout contentLayout) {
		// The arrow fades from opaque to transparent over 400 ms, and fillAfter keeps it
		// transparent afterwards.
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(400);
		aa.setFillAfter(true);

		// The content slides 600 px upward over 400 ms; without fillAfter it would return to
		// place, so the end callback hides it with GONE.
		TranslateAnimation dog = new TranslateAnimation(0f, 0f, 0f, -600f);
		dog.setDuration(400);
		dog.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// If an expand began while this hide was running, the layout is left visible.
				if (expanded) {
					return;
				}
				ExpandTabView.this.contentLayout.setVisibility(View.GONE);
				// On a tab switch, the layout is shown again, the new tab's view is put in, and
				// toggle expands it because expanded is false.
				if (switching) {
					ExpandTabView.this.contentLayout.setVisibility(View.VISIBLE);
					ExpandTabView.this.contentLayout.removeAllViews();
					ExpandTabView.this.contentLayout.addView(views.get(currentIndex));
					toggle(ExpandTabView.this.contentLayout);
				}
			}
		});
		arrowImage.startAnimation(aa);
		contentLayout.startAnimation(dog);
	}

	/**
	 * 展开
	 *
	 * @param contentLayout
	 *            内容区域
	 */
	@SuppressWarnings("deprecation")
	private void expandContent(RelativeLayout contentLayout) {
		// Made visible first, since a finished hide leaves it GONE.
		contentLayout.setVisibility(View.VISIBLE);

		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(400);
		aa.setFillAfter(true);

		// Slides from 600 px above back into place over 400 ms, the reverse of hideContent.
		TranslateAnimation dog = new TranslateAnimation(0f, 0f, -600f, 0f);
		dog.setDuration(400);

		// Drops any animation still running on the layout before the slide-in starts.
		contentLayout.clearAnimation();
		contentLayout.startAnimation(dog);
		arrowImage.startAnimation(aa);
	}
}
