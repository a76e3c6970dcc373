/*
 * Sends the story delete call and reports the outcome only as a toast, success or failure. No view
 * or list state changes here.
 */
package com.solsator.fitzero.ui.fragment;

import com.android.volley.VolleyError;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.util.ToastUtils;

class StoryDeleteRequest extends ApiRequest<Void> {

	final DeleteConfirmListener listener;

	StoryDeleteRequest(DeleteConfirmListener listener, Object tag, ApiRequestContent apiRequestContent) {
		super(tag, apiRequestContent);
        this.listener = listener;
	}

	@Override
	public void onSuccess(Void result) {
		ToastUtils.showToast("删除成功");
	}

	@Override
	public void onFailure(VolleyError error) {
		ToastUtils.showToast("删除失败");
	}
}
