/*
 * Builds a filter tab from the tab_filter_button layout: a title and an arrow that switch between
 * a checked look and an unchecked look. Checked shows an up arrow tinted main_red and the selected
 * text colour; unchecked shows a down arrow and the normal colour. Touches on the inner
 * mytogglebutton layout show pressed images while the finger is down, and the click that follows
 * toggles checked and tells the ToggleClickListener. setChecked sets the look without notifying.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MyToggleButton extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private ToggleButton toggleButton;
    /**
     * Starts false; the constructor does not apply either look to the views.
     */
    private boolean checked = false;
    private TextView titleView;
    private ImageView arrowView;
    private ToggleClickListener toggleClickListener;

    public MyToggleButton(Context context) {
        super(context);
        initView(context);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        // Attaches the inflated layout to this LinearLayout, so the findViewById calls below
        // search its children.
        View view = inflater.inflate(R.layout.tab_filter_button, this, true);
        titleView = (TextView) view.findViewById(R.id.filter_tab_text);
        arrowView = (ImageView) view.findViewById(R.id.filter_tab_arrown);

        RelativeLayout mytogglebutton = (RelativeLayout) view.findViewById(R.id.mytogglebutton);
        mytogglebutton.setOnClickListener(this);
        mytogglebutton.setOnTouchListener(this);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Unlike a click, this does not call toggleClickListener.
        this.checked = checked;
        if (checked) {
            showUpArrow();
            titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text_selected));
        } else {
            arrowView.setImageResource(R.drawable.filter_down);
            titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text));
        }
    }

    public void setText(String str) {
        titleView.setText(str);
    }
	
	public String getText() {
		return titleView.getText().toString();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch(v.getId()) {
			case R.id.mytogglebutton:
				toggle();
				// The listener must be set before the first click; a null listener throws here
				// after checked has already flipped.
				toggleClickListener.onToggleClick(this);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.mytogglebutton:
				switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						// The pressed look depends on the current state; the parsed strings are
						// the pressed text colours.
						if (checked) {
							arrowView.setImageResource(R.drawable.filter_up_hover);
							titleView.setTextColor(Color.parseColor("#A00000"));
						}  else {
							arrowView.setImageResource(R.drawable.filter_down_hover);
							titleView.setTextColor(Color.parseColor("#1A1A1A"));
						}
						break;
					case MotionEvent.ACTION_UP:
					{
						// Shows the untinted up arrow. The click delivered after this event runs
						// toggle, which replaces these images and colours with the new state's
						// look.
						if (checked) {
							arrowView.setImageResource(R.drawable.filter_up);
							titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text_selected));
						}  else {
							arrowView.setImageResource(R.drawable.filter_down);
							titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text));
						}
					}
					break;
				}
		}
		
		//这里不消费/拦截事件，事件还要传递给其他控件
		return false;
	}

	/**
	 * Flips checked and the look together so the two stay in step.
	 */
	private void toggle() {
		if (checked) {
			arrowView.setImageResource(R.drawable.filter_down);
			titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text));
			checked = false;
		} else {
			showUpArrow();
			titleView.setTextColor(context.getResources().getColor(R.color.filter_tab_text_selected));
			checked = true;
		}
	}

	private void showUpArrow() {
		Drawable drawable = getResources().getDrawable(R.drawable.filter_up);
		// mutate gives this drawable its own state, so the tint does not spread to other users of
		// filter_up loaded from the same resources.
		Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
		DrawableCompat.setTint(wrapDrawable, getContext().getResources().getColor(R.color.main_red));
		arrowView.setImageDrawable(wrapDrawable);
	}

	public interface ToggleClickListener {
		void onToggleClick(View v);
	}

	public void setOnMyToggleButtonClickListener(ToggleClickListener toggleClickListener) {
		this.toggleClickListener = toggleClickListener;
	}

}
