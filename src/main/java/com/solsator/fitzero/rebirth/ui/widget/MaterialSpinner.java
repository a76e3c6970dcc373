/*
 * Turns an EditText into a drop-down picker backed by the popup held in popup. A click hides the
 * soft keyboard, sizes the popup from attributes or the view's own width, and preselects the
 * adapter string that matches the current text or selectedText. Picking an entry writes that
 * string into the field and passes the event to up to three listeners: item-click, item-selected
 * and the spinner-specific one. Sizing attributes are read only by the XML constructors and are
 * used later in onClick.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ah;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MaterialSpinner extends EditText implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_BADGE = 1;

    private ah popup;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private AdapterView.OnItemClickListener itemClickListener;

    private ArrayAdapter<String> adapter;
    private int popupWidth;

    private float widthRatio = 1.5f;
    private int alignMode;
    private String defaultText;
    private String selectedText;

    private boolean unused;
    private OnSpinnerItemSelectedListener spinnerItemSelectedListener;

    /**
     * This constructor skips readAttributes, so popupWidth stays 0, widthRatio stays 1.5 and
     * alignMode stays 0; neither 0 nor the XML default of -1 triggers right alignment.
     */
    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        init();
    }

    /**
     * The field is filled with this text on click only when it is empty.
     */
    public void setDefaultText(String text) {
        defaultText = text;
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * The click handler matches against this as well as the field's text when it looks for the
     * entry to preselect, but it is never written into the field.
     */
    public void setSelectedText(String text) {
        selectedText = text;
    }

    private void init() {
        popup = new ah(getContext());
        popup.b(new ColorDrawable(Color.TRANSPARENT));
        // The casts choose which popup.a overload receives this; the class implements both
        // listener interfaces, so a call without a cast would be ambiguous.
        popup.a((AdapterView.OnItemSelectedListener) this);
        popup.a((AdapterView.OnItemClickListener) this);
        setHint(getResources().getString(R.string.no_selected));
        setOnClickListener(this);
    }

    private void readAttributes(AttributeSet attrs) {
        // Styleable indexes 0 to 2: a pixel width (0 means use the ratio), a width ratio (absent
        // keeps 1.5) and an align mode (absent gives -1). The TypedArray must be recycled once it
        // has been read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
        popupWidth = a.getDimensionPixelOffset(0, 0);
        widthRatio = a.getFloat(1, widthRatio);
        alignMode = a.getInt(2, -1);
        a.recycle();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPopupHeight(int height) {
        popup.i(height);
    }

    /**
     * The adapter is kept here as well because onClick scans it and onItemSelected reads the
     * picked string from it, so it must be set before the user can pick an entry.
     */
    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        popup.a(adapter);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty field takes defaultText before the scan, so defaultText is preselected if it is
        // one of the adapter's strings.
        if (TextUtils.isEmpty(getText().toString())) {
            setText(defaultText);
        }
        // Any failure while hiding the soft input is passed to ExceptionUtils, so the popup is
        // still configured.
        try {
            SoftInputUtils.hideSoftInput(v);
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        popup.a((View) this);
        // A positive popupWidth wins. Otherwise, with a 200px view and a ratio of 1.5, the width
        // is 300px.
        int width = popupWidth > 0 ? popupWidth : (int) (getWidth() * widthRatio);
        popup.g(width);
        popup.e(-getHeight());
        // align the popup's right edge with the spinner's
        if (alignMode == 1) {
            // With a 200px view and a 300px popup, this passes -100.
            popup.d(getWidth() - width);
        }
        popup.d();
        popup.g().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_spinner));
        if (adapter != null) {
            // A linear scan where the earliest match wins because of the break. If nothing
            // matches, popup.l is not called.
            for (int i = 0; i < adapter.getCount(); i++) {
                String string = adapter.getItem(i);
                if (string.equals(getText().toString()) || TextUtils.equals(string, selectedText)) {
                    popup.l(i);
                    break;
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
        // The external listener runs before the text changes, while the spinner listener runs
        // after it and sees the new text.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(parent, view, position, id);
        }
        String item = adapter.getItem(position);
        setText(item);
        if (spinnerItemSelectedListener != null) {
            spinnerItemSelectedListener.onItemSelected(this, item, position);
        }
        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(parent);
        }
        if (spinnerItemSelectedListener != null) {
            spinnerItemSelectedListener.onNothingSelected(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        onItemSelected(parent, view, position, id);
        popup.e();
        NBSEventTraceEngine.onItemClickExit();
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        spinnerItemSelectedListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // popup is assigned only in init, after the super constructor returns, so the null check
        // covers calls made before then.
        if (popup != null && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            popup.e();
        }
    }

    /**
     * value is the adapter string that has just been written into the field.
     */
    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(MaterialSpinner spinner, String value, int position);
        void onNothingSelected(MaterialSpinner spinner);
    }
}
