/*
 * Drives a verification-code button through a countdown: the button is disabled at construction
 * and shows the remaining seconds on each tick. On finish its text is reset and it is enabled
 * again. The button is held weakly, so updates are skipped once it has been collected.
 */
package com.solsator.fitzero.common.util.api;

import android.support.annotation.NonNull;
import android.widget.Button;

import com.solsator.fitzero.R;

import java.lang.ref.WeakReference;

public final class GetMessageCodeTimer extends android.os.CountDownTimer {
	private static final String VERIFICATION_COUNT_DOWN_FORMAT = "%s秒后重发";

	private boolean mIsFinish;
	private WeakReference<Button> mBtnGetMessageCodeWeakReference;


	public GetMessageCodeTimer(long millisInFuture, long countDownInterval, @NonNull Button btnGetMessageCode) {
		super(millisInFuture, countDownInterval);
		btnGetMessageCode.setEnabled(false);

		mBtnGetMessageCodeWeakReference = new WeakReference<>(btnGetMessageCode);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mIsFinish = false;
		// Integer division floors, e.g. 59,600 ms left shows 59.
		int secondsLeft = (int) (millisUntilFinished / 1000);
		Button btnGetMessageCode = mBtnGetMessageCodeWeakReference.get();
		if (btnGetMessageCode != null) {
			btnGetMessageCode.setText(String.format(VERIFICATION_COUNT_DOWN_FORMAT, secondsLeft));
		}
	}

	@Override
	public void onFinish() {
		mIsFinish = true;
		Button btnGetMessageCode = mBtnGetMessageCodeWeakReference.get();
		if (btnGetMessageCode != null) {
			btnGetMessageCode.setText(R.string.text_get_verification);
			btnGetMessageCode.setEnabled(true);
		}
	}

	/**
	 * False until onFinish runs, so a timer that was never started also reports false.
	 */
	public boolean isFinish() {
		return mIsFinish;
	}
}
