/*
 * Forwards every text change in the field it is attached to to PostFeedActivity.onPostTextChanged,
 * ignoring the change details.
 */
package com.solsator.fitzero.ui.explore.activity;

import com.solsator.fitzero.common.util.SimpleTextWatcher;

class PostFeedTextWatcher extends SimpleTextWatcher {
    final PostFeedActivity activity;

    PostFeedTextWatcher(PostFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.onPostTextChanged();
    }
}
