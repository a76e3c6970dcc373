/*
 * Tab button with a label and an arrow icon that flips its own checked state on click and then
 * notifies one OnMyToggleButtonClickListener. When checked, it shows an up arrow tinted red and
 * the highlight text color. When unchecked, it shows a down arrow tinted grey and the normal text
 * color, unless setHighlight(true) has pinned the highlight color. ExpandTabView reads and sets
 * the text and unchecks buttons when panels close.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MyToggleButton extends LinearLayout implements View.OnClickListener{

	private TextView mTextView;
	private OnMyToggleButtonClickListener mOnMyToggleButtonClickListener;
	/**
	 * Starts false, matching the down arrow set in init.
	 */
	private boolean isChecked = false;
	private Context mContext;
	private ImageView mImageView;
	private ToggleButton mToggleButton;
	/**
	 * When true, unchecking leaves the highlight text color in place.
	 */
	private boolean mHighlight;
	private int mHighlightColor;
	private int mNormalColor;
	
	
	public MyToggleButton(Context context) {
		super(context);
		init(context);
	}

	public MyToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public MyToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	private void init(Context context) {
		mContext = context;
		mHighlightColor = mContext.getResources().getColor(R.color.filter_tab_text_selected);
		mNormalColor = mContext.getResources().getColor(R.color.filter_tab_text);
		View view = LayoutInflater.from(context).inflate(R.layout.tab_filter_button, this, true);
		mTextView = (TextView) view.findViewById(R.id.filter_tab_text);
		mImageView = (ImageView) view.findViewById(R.id.filter_tab_arrown);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.mytogglebutton);
		// Only the inner RelativeLayout receives clicks, and onClick filters by its id.
		rl.setOnClickListener(this);
		setDownTintDrawable();
	}

	public boolean getChecked(){
		return isChecked;
	}
	
	public void setChecked(boolean pIsChecked) {
		isChecked = pIsChecked;
		if (pIsChecked) {
			setUpTintDrawable();
			mTextView.setTextColor(mHighlightColor);
		} else {
			setDownTintDrawable();
			if(!mHighlight) {
				mTextView.setTextColor(mNormalColor);
			}
		}
	}

	private void setDownTintDrawable() {
		setTintDrawable(R.drawable.filter_down, R.color.general5_808080);
	}

	private void setUpTintDrawable() {
		setTintDrawable(R.drawable.filter_up, R.color.main_red);
	}

	/**
	 * Changes only the text color; the arrow keeps following the checked state.
	 */
	public void setHighlight(boolean highlight) {
		this.mHighlight = highlight;
		mTextView.setTextColor(highlight ? mHighlightColor : mNormalColor);
	}

	public String getText() {
		return mTextView.getText().toString();
	}
	

	public void setText(String pText) {
		mTextView.setText(pText);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.mytogglebutton:
			// The state flips before the listener runs, so the listener sees the new value. A
			// listener must be set before the first click, because it is called without a check.
			setChecked(!isChecked);
			mOnMyToggleButtonClickListener.onClick(this);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void setTintDrawable(int resId, int colorRes) {
		Drawable drawable = getResources().getDrawable(resId);
		// mutate() gives this button its own drawable state, so tinting does not alter other users
		// of the same resource. wrap makes the drawable tintable through DrawableCompat.
		drawable = DrawableCompat.wrap(drawable.mutate());
		DrawableCompat.setTint(drawable, getContext().getResources().getColor(colorRes));

		mImageView.setImageDrawable(drawable);
	}

	/** 按钮按下事件回调 */
	public interface OnMyToggleButtonClickListener {
		public abstract void onClick(View v);
	}
	
	
	public void setOnMyToggleButtonClickListener(
			OnMyToggleButtonClickListener pOnMyToggleButtonClickListener) {
		mOnMyToggleButtonClickListener = pOnMyToggleButtonClickListener;
	}
}
