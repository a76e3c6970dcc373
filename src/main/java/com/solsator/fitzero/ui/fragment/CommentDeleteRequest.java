/*
 * Network callback for a comment delete call. It only closes the fragment's loading indicator,
 * picking the success or failure variant, and does not touch the comment list.
 */
package com.solsator.fitzero.ui.fragment;

import com.android.volley.VolleyError;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.util.ArrayList;

class CommentDeleteRequest extends ApiRequest<ArrayList<CommentResult>> {

	final StoryFragment fragment;

	/**
	 * StoryFragment.deleteComment passes its activity as the tag. The same call showed the loading
	 * indicator that these callbacks close.
	 */
	CommentDeleteRequest(StoryFragment fragment, Object tag, ApiRequestContent apiRequestContent) {
		super(tag, apiRequestContent);
        this.fragment = fragment;
	}

	@Override
	public void onSuccess(ArrayList<CommentResult> result) {
		fragment.dismissLoadingWithSuccess();
	}

	@Override
	public void onFailure(VolleyError error) {
		fragment.dismissLoadingWithFailure();
	}
}
