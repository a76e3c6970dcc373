/*
 * Shows a text field that, when tapped, opens a ListPopupWindow of strings from an ArrayAdapter
 * and writes the chosen string back into its own text. onClick sizes the popup, places it over the
 * field and preselects the entry that matches the current text or selectedText. A tap on an entry
 * reaches onItemClick. It calls the external click listener, then runs onItemSelected to set the
 * text and notify both selection listeners, then closes the popup. The popup is also closed when
 * the view becomes invisible or gone.
 */
package com.solsator.fitzero.ui.widget.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MaterialSpinner extends MaterialEditText implements View.OnClickListener,
                                                                 AdapterView.OnItemSelectedListener,
                                                                 AdapterView.OnItemClickListener {

    /**
     * Callback that receives the spinner itself and the chosen string, rather than an AdapterView.
     */
    public interface OnSpinnerItemSelectedListener {

        void onItemSelected2(MaterialSpinner spinner, String selectedItem, int position);

        void onNothingSelected2(MaterialSpinner spinner);

    }

    /**
     * Without an AttributeSet no attributes are read, so dropDownWidth stays 0, widthRatio stays
     * 1.5 and alignment stays 0.
     */
    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        init();
    }

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 1;

    /**
     * Fixed popup width in pixels; a value of 0 or less makes onClick derive the width from the
     * view width times widthRatio.
     */
    private int dropDownWidth;
    private float widthRatio = 1.5f;
    /**
     * Read from attribute index 2, with -1 when absent; only ALIGN_RIGHT changes the popup's
     * horizontal offset.
     */
    private int alignment;
    private ListPopupWindow popupWindow;

    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private AdapterView.OnItemClickListener itemClickListener;

    private ArrayAdapter<String> adapter;

    private String defaultText;
    /**
     * Compared with adapter items in onClick, so an entry can be preselected even when the shown
     * text differs.
     */
    private String selectedText;

    private OnSpinnerItemSelectedListener spinnerItemSelectedListener;

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
    private void init() {
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnItemSelectedListener(this);
        popupWindow.setOnItemClickListener(this);
        setHint(getResources().getString(R.string.no_selected));
        setOnClickListener(this);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);

        dropDownWidth = a.getDimensionPixelOffset(0, 0);
        widthRatio = a.getFloat(1, widthRatio);
        alignment = a.getInt(2, -1);

        a.recycle();
    }

    /**
     * Stored and called from onItemSelected; the popup keeps this view as its own listener so the
     * spinner can still update its text.
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Set pop-up height by pixel
     *
     * @param pixel The height of pop-up window
     */
    public void setPopupHeight(int pixel) {
        this.popupWindow.setHeight(pixel);
    }

    /**
     * Set adapter to spinner.
     */
    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        popupWindow.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // An empty field gets defaultText first, so the preselection loop below can match it
        // against an adapter item.
        if (TextUtils.isEmpty(getText().toString())) {
            setText(defaultText);
        }

        // A failure to hide the keyboard is passed to ExceptionUtils instead of thrown, so the
        // popup still opens.
        try {
            SoftInputUtils.hideSoftInput(v);
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }

        popupWindow.setAnchorView(this);
        // Example: with no dropDownWidth, a 200px wide view and ratio 1.5, w is 300.
        int w = dropDownWidth > 0 ? dropDownWidth : (int) (getWidth() * widthRatio);
        popupWindow.setWidth(w);
        // Shifting up by the field's height makes the list start at the field's top edge instead
        // of below it.
        popupWindow.setVerticalOffset(-getHeight());
        if (alignment == ALIGN_RIGHT) {
            // Right alignment offsets by view width minus w, e.g. 200 - 300 = -100, so the popup's
            // right edge lines up with the field's.
            popupWindow.setHorizontalOffset(getWidth() - w);
        }

        popupWindow.show();
        // The popup's list view is built by show(), so its background can only be set afterwards.
        popupWindow.getListView().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_spinner));

        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                String current = adapter.getItem(i);
                // The first item equal to either the shown text or selectedText is selected, and
                // the loop stops there.
                if (current.equals(getText().toString()) || TextUtils.equals(current, selectedText)) {
                    popupWindow.setSelection(i);
                    break;
                }
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemSelectedEnter(view, position, this);

        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(parent, view, position, id);
        }

        // The text is set after the AdapterView listener runs and before the spinner listener
        // runs, so the spinner listener already sees the new text.
        String selectedItem = adapter.getItem(position);
        setText(selectedItem);

        if (spinnerItemSelectedListener != null) {
            spinnerItemSelectedListener.onItemSelected2(MaterialSpinner.this, selectedItem, position);
        }

        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(parent);
        }

        if (spinnerItemSelectedListener != null) {
            spinnerItemSelectedListener.onNothingSelected2(MaterialSpinner.this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }

        // Sends a click through the selection path so the text and both selection listeners update
        // before the popup closes.
        onItemSelected(parent, view, position, id);

        popupWindow.dismiss();

        NBSEventTraceEngine.onItemClickExit();
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener l) {
        spinnerItemSelectedListener = l;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The popup is dismissed only once it exists; any hidden state closes an open list.
        if (popupWindow != null && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            popupWindow.dismiss();
        }
    }
}
