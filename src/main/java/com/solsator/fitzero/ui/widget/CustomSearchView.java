/*
 * Combines an inflated edit text and clear button into a search box that reports to a
 * SearchView.OnQueryTextListener. Every text change, including the one caused by the clear button,
 * flows through an RxBinding stream observed on the main thread. That stream toggles the clear
 * button and sends the trimmed text as a query change. An editor action hides the soft keyboard
 * and sends the untrimmed text as a submit. Both listeners are optional and may be set at any
 * time, since each callback checks for null when it fires.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.android.schedulers.AndroidSchedulers;

public class CustomSearchView extends FrameLayout {

    private android.widget.SearchView.OnQueryTextListener mQueryTextListener;
    private OnClickListener mOnClickListener;

    private EditText mEditText;
    private View mClearBtn;

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's views directly under this frame,
        // which is where the findViewById calls below look them up.
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this);

        mEditText = (EditText) findViewById(R.id.query_text);
        mClearBtn = findViewById(R.id.iv_clear);
        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clearing the text goes through the text-change stream below, which hides this
                // button and reports an empty query; in addition the optional clear listener
                // receives the click.
                mEditText.setText("");
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 有内容才显示清空按钮
        RxTextView.textChanges(mEditText).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionOnSubscriber<CharSequence>() {
                    @Override
                    protected void success(CharSequence result) {
                        // Empty text hides the button with GONE, while text such as "a" shows it.
                        // The query change gets trimmed text, so " run " is reported as "run" and
                        // whitespace-only input as an empty string.
                        mClearBtn.setVisibility((result.length() > 0) ? View.VISIBLE : View.GONE);
                        if (mQueryTextListener != null) {
                            mQueryTextListener.onQueryTextChange(result.toString().trim());
                        }
                    }
                });

        // 隐藏键盘
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action id is handled the same way, and returning true consumes it.
                SoftInputUtils.hideSoftInput(mEditText);

                if (mQueryTextListener != null) {
                    // Unlike query changes, the submitted text is not trimmed.
                    mQueryTextListener.onQueryTextSubmit(v.getText().toString());
                }
                return true;
            }
        });
    }

    public void setQueryHint(CharSequence hint){
        mEditText.setHint(hint);
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        mQueryTextListener = listener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setOnClearButtonClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus goes to the edit text first; the frame itself is asked only if the edit text
        // refuses it.
        return mEditText.requestFocus() || super.requestFocus(direction, previouslyFocusedRect);
    }
}
