/*
 * Sends a report for a story and shows a confirmation toast on success. Only the success callback
 * is overridden here.
 */
package com.solsator.fitzero.ui.fragment;

import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.util.ToastUtils;

class StoryReportRequest extends ApiRequest<Void> {

	final StoryFragment fragment;

	StoryReportRequest(StoryFragment fragment, Object tag, ApiRequestContent apiRequestContent) {
		super(tag, apiRequestContent);
        this.fragment = fragment;
	}

	@Override
	public void onSuccess(Void result) {
		ToastUtils.showToast("举报成功");
	}
}
