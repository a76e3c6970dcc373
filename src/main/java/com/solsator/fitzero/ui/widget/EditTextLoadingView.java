/*
 * Status indicator shown beside an EditText, made of a progress bar for loading and one status
 * image whose drawable level holds the state (0 normal, 1 error, 2 success). The show methods
 * switch between the spinner and the image and set the level. A click on the layout in normal or
 * error state clears the bound EditText and returns to normal. getLevel reports the state to
 * callers, with 3 meaning the image is hidden, as it is while loading.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LogUtils;
import com.nineoldandroids.animation.ObjectAnimator;

public class EditTextLoadingView extends FrameLayout {

	/**
	 * Drawable-level values for the status image; only STATE_SUCCESS is public, so callers can
	 * compare it with getLevel.
	 */
	public final static int STATE_SUCCESS = 2;
	private  final static int STATE_NORMAL = 0;
	private  final static int STATE_ERROR = 1;
	private  final static int STATE_NONE = 3;



	private EditText boundEditText;

	private ScaleInAnimation scaleInAnimation;
	private ScaleOutAnimation scaleOutAnimation;

	@Bind(R.id.progress)
	ProgressBar mProgressBar;
	@Bind(R.id.status)
	ImageView mStatusImg;

	public void setBoundTextView(EditText tv) {
		boundEditText = tv;
		resetView();
	}

	public EditTextLoadingView(Context context) {
		super(context);
		initView();
	}

	public EditTextLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {

		// bind has to follow inflation because it finds the progress and status views among the
		// children just added here.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_et_loading_view, this);
		ButterKnife.bind(this);

		scaleInAnimation = new ScaleInAnimation();
		scaleOutAnimation = new ScaleOutAnimation();

		//init the first resource id.
		mStatusImg.setImageResource(R.drawable.ic_et_level);

	}

	public int getLevel(){
		// Example: after showError the image is visible at level 1, so 1 is returned. After
		// showLoading the image is GONE, so STATE_NONE (3) is returned whatever its level.
		return mStatusImg.getVisibility() == VISIBLE ? mStatusImg.getDrawable().getLevel() : STATE_NONE;
	}

	@OnClick(R.id.layout)
	public void onClick() {

		int level = mStatusImg.getDrawable().getLevel();

		LogUtils.d("mingjun", "level:" + level);

		// The success level (2) matches no case, so a click after showSuccess leaves both the text
		// and the view as they are.
		switch (level) {
			case STATE_NORMAL:
			case STATE_ERROR:
				if (boundEditText != null) {
					boundEditText.getText().clear();
				}
				resetView();
				break;
		}

	}

	private void resetView(){
		mProgressBar.setVisibility(GONE);
		mStatusImg.setVisibility(VISIBLE);
		mStatusImg.setImageLevel(0);
		mStatusImg.setClickable(true);
	}

	/**
	 * Hides the status image at once and shows an indeterminate spinner; getLevel returns
	 * STATE_NONE until a show or reset call makes the image visible again.
	 */
	public void showLoading() {
		YoYo.with(scaleOutAnimation).duration(300).playOn(mStatusImg);

		mStatusImg.setVisibility(GONE);

		mProgressBar.setVisibility(VISIBLE);
		mProgressBar.setIndeterminate(true);
	}

	public void showError() {

		mProgressBar.setVisibility(GONE);

		YoYo.with(scaleInAnimation).duration(300).playOn(mStatusImg);
		mStatusImg.setImageLevel(STATE_ERROR);
		mStatusImg.setVisibility(VISIBLE);
		mStatusImg.setClickable(true);

	}

	public void showSuccess() {

		mProgressBar.setVisibility(GONE);

		mStatusImg.setImageLevel(STATE_ERROR);
		YoYo.with(scaleInAnimation).duration(300).playOn(mStatusImg);

		mStatusImg.setImageLevel(STATE_SUCCESS);
		mStatusImg.setVisibility(VISIBLE);
		mStatusImg.setClickable(false);

	}

	private class ScaleInAnimation extends BaseViewAnimator {

		@Override
		protected void prepare(View target) {
			getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f),
				ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f)
			);

		}
	}

	private class ScaleOutAnimation extends BaseViewAnimator {


		@Override
		protected void prepare(View target) {

			getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f)
			);

		}
	}

}
