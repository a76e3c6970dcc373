/*
 * Delivers a loaded story. On success the story is stored on the fragment first, because onClick,
 * the bus handlers and the pull-up handler read fragment.story, and then the header is drawn. Both
 * outcomes end the pull indicator.
 */
package com.solsator.fitzero.ui.fragment;

import com.android.volley.VolleyError;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

class StoryLoadRequest extends ApiRequest<StoryResult> {

    final StoryFragment fragment;

    StoryLoadRequest(StoryFragment fragment, Object tag, ApiRequestContent apiRequestContent) {
        super(tag, apiRequestContent);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StoryResult result) {
        fragment.story = result;
        fragment.showStory(result);
        fragment.stopRefresh();
    }

    @Override
    public void onFailure(VolleyError error) {
        fragment.stopRefresh();
    }
}
