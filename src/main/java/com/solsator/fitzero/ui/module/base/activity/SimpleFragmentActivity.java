package com.solsator.fitzero.ui.module.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.constant.Extras;
import com.solsator.fitzero.ui.base.AbstractBaseTitleBarActivity;

/**
 * Hosts one fragment, named by class in the Intent that {@link #newIntent} builds, under the
 * title bar. A null title hides the title bar (the fragment brings its own); any other title is
 * shown, and the fragment may change it later. The hosted fragment may take over the back key and
 * the title bar's back button through the listeners below; without one, back leaves the screen.
 */
public class SimpleFragmentActivity extends AbstractBaseTitleBarActivity {

    private static final String EXTRA_TITLE = Extras.FRAGMENT_TITLE;
    private static final String EXTRA_FRAGMENT_NAME = Extras.FRAGMENT_CLASS_NAME;
    private static final String EXTRA_FRAGMENT_ARGS = Extras.FRAGMENT_ARGUMENTS;

    ImageView mTitleIvBack;
    TextView mTitleTvText;
    TextView mActionText2;
    ImageView mActionImage2;
    TextView mActionText1;
    ImageView mActionImage1;
    LinearLayout mTitleView;
    FrameLayout mFlFragmentContainer;

    private String mFragmentName;

    private OnPressBackListener mOnPressBackListener;
    private OnBackPressedListener mOnBackPressedListener;
    private OnCloseListener mOnCloseListener;
    private OnBackClickListener mOnBackClickListener;
    private KeyDownListener mKeyDownListener;

    public static Intent newIntent(Context context, String title, String fragmentName, Bundle args) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentName);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        return intent;
    }

    public static Intent newIntent(Context context, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return newIntent(context, title, fragmentClass.getName(), args);
    }

    public static Intent createIntent(Context context, String title, String fragmentName, Bundle args) {
        return newIntent(context, title, fragmentName, args);
    }

    public static Intent createIntent(Context context, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return newIntent(context, title, fragmentClass.getName(), args);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_simple_fragment;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        mFragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME);
        if (title == null) {
            mTitleView.setVisibility(View.GONE);
        } else {
            setTitleText(title);
        }
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null && mFragmentName != null) {
            Fragment fragment = Fragment.instantiate(this, mFragmentName, intent.getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, fragment)
                    .commit();
        }
    }

    public String getFragmentName() {
        return mFragmentName;
    }

    /**
     * The title bar's back button: the fragment's OnBackClickListener, else the back key's path.
     */
    void onClickBack() {
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onBackClick();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mOnPressBackListener != null && mOnPressBackListener.onPressBack()) {
            return;
        }
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        } else if (mOnCloseListener != null) {
            mOnCloseListener.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mKeyDownListener != null && mKeyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof KeyListener && ((KeyListener) fragment).onKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows action_text_1 with the text, calling the listener on a click.
     */
    public void setRightAction(String text, View.OnClickListener listener) {
        mActionText1.setVisibility(View.VISIBLE);
        mActionText1.setText(text);
        mActionText1.setOnClickListener(listener);
    }

    public void updateTitle(String title) {
        setTitleText(title);
    }

    public void hideTitleBarButton() {
        hideBackButton();
    }

    public void showTitleBarButton() {
        showBackButton();
    }

    public void hideTitleBar() {
        mTitleView.setVisibility(View.GONE);
    }

    public void onPressBackListener(OnPressBackListener listener) {
        mOnPressBackListener = listener;
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    public void removeOnBackPressedListener() {
        mOnBackPressedListener = null;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setOnKeyDownListener(KeyDownListener listener) {
        mKeyDownListener = listener;
    }

    public void clearOnKeyDownListener() {
        mKeyDownListener = null;
    }

    /**
     * Back key: true when the fragment handled it and the screen stays.
     */
    public interface OnPressBackListener {
        boolean onPressBack();
    }

    /**
     * The screen's fragment hears each key first when it implements this (true: it took the key).
     */
    public interface KeyListener {
        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * Back key: the fragment decides what happens in place of leaving.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public interface OnCloseListener {
        void handleBack();
    }

    /**
     * The title bar's back button.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
