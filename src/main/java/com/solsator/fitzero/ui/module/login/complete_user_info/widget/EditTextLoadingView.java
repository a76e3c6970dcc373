/*
 * Shows the result of a check on an EditText's text through one status icon and a progress bar,
 * which the caller drives through loading(), error() and success(). The icon's drawable level
 * holds the current state, and getLevel() reads it back, reporting loading once the icon is
 * hidden. Tapping the icon in the clear or error state empties the bound EditText and returns to
 * the clear state. The two scale animators are built once and replayed on the icon at each state
 * change.
 */
package com.solsator.fitzero.ui.module.login.complete_user_info.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.LogUtils;

/**
 * Wraps a status icon and a progress bar that sit beside an EditText and show the state of a check
 * on its text. Only one of the two is visible at a time, but while the icon scales out as a
 * loading starts.
 */
public class EditTextLoadingView extends FrameLayout {

    /**
     * Levels set on the icon's drawable. LEVEL_LOADING is never set on the drawable; getLevel()
     * returns it only while the icon is hidden.
     */
    public static final int LEVEL_SUCCESS = 2;
    private static final int LEVEL_CLEAR = 0;
    private static final int LEVEL_ERROR = 1;
    private static final int LEVEL_LOADING = 3;

    @BindView(R.id.status)
    ImageView mStatusImg;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private ScaleInAnimator mInAnimator;
    private ScaleOutAnimator mOutAnimator;
    /**
     * May stay null; a tap then only resets the icon.
     */
    private EditText mBoundTextView;

    public EditTextLoadingView(Context context) {
        super(context);
        initViews();
    }

    public EditTextLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Resets to the clear state at once, so a newly bound field starts with no result shown.
     */
    public void setBoundTextView(EditText editText) {
        this.mBoundTextView = editText;
        clearStatus();
    }

    private void initViews() {
        // Passing this as root attaches the layout's children to this view, and the binding below
        // needs them in place to find the status and progress views.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_et_loading_view, this);
        ButterKnife.bind(this);
        mInAnimator = new ScaleInAnimator();
        mOutAnimator = new ScaleOutAnimator();
        mStatusImg.setImageResource(R.drawable.ic_et_level);
    }

    /**
     * While loading() is still scaling the icon out, the icon is still VISIBLE. For those 300 ms
     * this returns the previous level rather than LEVEL_LOADING.
     */
    public int getLevel() {
        return mStatusImg.getVisibility() == View.VISIBLE ? mStatusImg.getDrawable().getLevel() : LEVEL_LOADING;
    }

    @OnClick(R.id.status)
    public void onClick() {
        // Only the clear and error levels act on a tap; any other level falls through the switch
        // and nothing happens.
        int level = mStatusImg.getDrawable().getLevel();
        LogUtils.d("mingjun", "level:" + level);
        switch (level) {
            case LEVEL_CLEAR:
            case LEVEL_ERROR:
                if (mBoundTextView != null) {
                    mBoundTextView.getText().clear();
                }
                clearStatus();
                break;
        }
    }

    private void clearStatus() {
        mProgressBar.setVisibility(GONE);
        mStatusImg.setVisibility(VISIBLE);
        mStatusImg.setImageLevel(LEVEL_CLEAR);
        mStatusImg.setClickable(true);
    }

    public void loading() {
        YoYo.with(mOutAnimator)
                .duration(300)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If error() or success() ran before the scale-out ended, the progress bar
                        // is gone again and the icon must stay visible. The icon is therefore
                        // hidden only while the progress bar is still shown.
                        if (mProgressBar.getVisibility() == VISIBLE) {
                            mStatusImg.setVisibility(GONE);
                        }
                    }
                })
                .playOn(mStatusImg);
        // The icon takes no tap while it scales out, so the text being checked is kept.
        mStatusImg.setClickable(false);
        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.setIndeterminate(true);
    }

    public void error() {
        mProgressBar.setVisibility(GONE);
        // The icon grows from zero scale to full size while the new level and visibility are
        // applied.
        YoYo.with(mInAnimator)
                .duration(300)
                .playOn(mStatusImg);
        mStatusImg.setImageLevel(LEVEL_ERROR);
        mStatusImg.setVisibility(VISIBLE);
        mStatusImg.setClickable(true);
    }

    public void success() {
        mProgressBar.setVisibility(GONE);
        mStatusImg.setImageLevel(LEVEL_ERROR);
        YoYo.with(mInAnimator)
                .duration(300)
                .playOn(mStatusImg);
        // The last level set wins, so the icon ends at success.
        mStatusImg.setImageLevel(LEVEL_SUCCESS);
        mStatusImg.setVisibility(VISIBLE);
        // The icon stays unclickable here, so a tap can't clear a value that passed the check.
        mStatusImg.setClickable(false);
    }

    private class ScaleOutAnimator extends BaseViewAnimator {

        @Override
        protected void prepare(View target) {
            // Shrinks both axes from 1 to 0 together. The icon is then zero-sized but still
            // VISIBLE until loading()'s listener hides it.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(target, "scaleY", 1, 0));
        }
    }

    private class ScaleInAnimator extends BaseViewAnimator {

        @Override
        protected void prepare(View target) {
            // The mirror of the scale-out, growing both axes from 0 back to 1.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 0, 1));
        }
    }
}
