/*
 * A settings row made of a title and a checkbox, inflated into this RelativeLayout. Title text and
 * starting state come from XML attributes, and tapping anywhere on the row toggles the box and
 * reports the new state. The Checkable methods delegate to the inner CheckBox, so the check state
 * is held only there. Only row clicks notify the listener; setChecked and toggle do not.
 */
package com.solsator.fitzero.ui.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SettingCheckboxItem extends RelativeLayout implements View.OnClickListener, Checkable {

    private TextView titleView;
    private CheckBox checkBox;

    private boolean initialChecked;
    private CharSequence title;
    /**
     * Filled from a dimension resource in initView and applied to all four sides.
     */
    private int padding = 0;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SettingCheckboxItem(Context context) {
        this(context, null);
    }

    public SettingCheckboxItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initView because initView applies the title and initial state to
     * the inflated views.
     */
    public SettingCheckboxItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.checkbox_item);
        // attribute index 1: initial checked state, index 0: title text
        initialChecked = typedArray.getBoolean(1, false);
        title = typedArray.getText(0);
        // The TypedArray is recycled once both values are copied into fields.
        typedArray.recycle();

        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.setting_checkbox_item, this);

        padding = getResources().getDimensionPixelSize(R.dimen.margin_alpha);
        setPadding(padding, padding, padding, padding);

        titleView = (TextView) findViewById(R.id.text);
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        // The single-argument setTextSize is in scaled pixels.
        titleView.setTextSize(12);
        titleView.setTextColor(ResourceHelper.getColor(R.color.main2_333333));
        titleView.setText(title);

        checkBox.setChecked(initialChecked);
        setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // Changes the box without calling checkedChangeListener.
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        checkBox.toggle();
        // Reports the state after the toggle, e.g. an unchecked box reports true, so a listener
        // must be set before the row can be clicked.
        checkedChangeListener.onCheckedChanged(checkBox, checkBox.isChecked());
        NBSEventTraceEngine.onClickEventExit();
    }

}
