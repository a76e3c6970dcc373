/*
 * Receives one page of comments for the story. Both outcomes clear the fragment's loadingComments
 * flag, so the next loadComments call can start a request again.
 */
package com.solsator.fitzero.ui.fragment;

import com.android.volley.VolleyError;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.util.ArrayList;

class CommentLoadRequest extends ApiRequest<ArrayList<CommentResult>> {

    final StoryFragment fragment;
    /**
     * The offset this request was made with. showComments replaces the list when it is 0 and
     * appends for any other value.
     */
    final int page;

    CommentLoadRequest(StoryFragment fragment, Object tag, ApiRequestContent apiRequestContent, int page) {
        super(tag, apiRequestContent);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(ArrayList<CommentResult> result) {
        fragment.loadingComments = false;
        fragment.showComments(result, page);
    }

    @Override
    public void onFailure(VolleyError error) {
        fragment.loadingComments = false;
        // On failure only the pull indicator ends, and the list keeps the rows it already had.
        fragment.stopRefresh();
    }
}
