/*
 * Sets up a screen whose layout, supplied by the subclass, carries a shared title bar with a back
 * icon, a title text and an optional action text. onCreate inflates the layout, caches the title
 * text view and routes back-icon clicks through onClick to onBackPressed. It then calls
 * onContentReady, so subclasses start work only after the bar is wired.
 */
package com.solsator.fitzero.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 标题栏基类
 */
public abstract class AbstractBaseTitleBarActivity extends BaseActivity implements View.OnClickListener {

    private View titleView;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain title_tv_text and title_iv_back; without the back icon, the
        // setOnClickListener call below throws a NullPointerException.
        setContentView(getLayoutResId());
        titleView = findViewById(R.id.title_view);
        titleText = (TextView) findViewById(R.id.title_tv_text);

        findViewById(R.id.title_iv_back).setOnClickListener(this);

        // Called last, so subclass code here can already call setTitleText or showActionButton.
        onContentReady(savedInstanceState);
    }

    /**
     * 获取界面根布局 Layout 资源ID
     */
    public abstract int getLayoutResId();

    /**
     * 内容区已经准备好
     */
    protected void onContentReady(Bundle savedInstanceState) {

    }

    /**
     * Valid only after onCreate; before that titleText is null.
     */
    public String getTitleText() {
        return titleText.getText().toString();
    }

    public final void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    public void hideBackButton() {
        findViewById(R.id.title_iv_back).setVisibility(View.GONE);
    }

    public void showBackButton() {
        findViewById(R.id.title_iv_back).setVisibility(View.VISIBLE);
    }

    public void showActionButton(String name, View.OnClickListener listener) {
        // An empty name or a null listener leaves the action text in its current state; it does
        // not hide it.
        if (!TextUtils.isEmpty(name) && listener != null) {
            TextView action1 = (TextView) findViewById(R.id.action_text_1);
            action1.setVisibility(View.VISIBLE);
            action1.setText(name);
            action1.setOnClickListener(listener);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
