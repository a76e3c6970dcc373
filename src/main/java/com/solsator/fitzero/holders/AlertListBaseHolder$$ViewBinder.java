/*
 * Binds and releases the ten views of an AlertListBaseHolder for ButterKnife. bind requires each
 * id in the source and casts the view to the field's declared type; unbind nulls the same ten
 * fields.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListBaseHolder$$ViewBinder<T extends AlertListBaseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair reuses the local view. The find call fails with the quoted field name if the
        // id is missing from the layout, and castView then casts it to the field type.
        view = finder.findRequiredView(source, R.id.alert_item_root_view, "field 'mAlertItemRootView'");
        target.mAlertItemRootView = finder.castView(view, R.id.alert_item_root_view, "field 'mAlertItemRootView'");
        view = finder.findRequiredView(source, R.id.alert_list_top_avatar, "field 'mAlertListTopAvatar'");
        target.mAlertListTopAvatar = finder.castView(view, R.id.alert_list_top_avatar, "field 'mAlertListTopAvatar'");
        view = finder.findRequiredView(source, R.id.alert_list_top_username, "field 'mAlertListTopUsername'");
        target.mAlertListTopUsername = finder.castView(view, R.id.alert_list_top_username, "field 'mAlertListTopUsername'");
        view = finder.findRequiredView(source, R.id.alert_list_top_time, "field 'mAlertListTopTime'");
        target.mAlertListTopTime = finder.castView(view, R.id.alert_list_top_time, "field 'mAlertListTopTime'");
        view = finder.findRequiredView(source, R.id.alert_list_comment_text, "field 'mAlertListCommentText'");
        target.mAlertListCommentText = finder.castView(view, R.id.alert_list_comment_text, "field 'mAlertListCommentText'");
        view = finder.findRequiredView(source, R.id.alert_list_comment_replay_to_comment, "field 'mAlertListCommentReplayToComment'");
        target.mAlertListCommentReplayToComment = finder.castView(view, R.id.alert_list_comment_replay_to_comment, "field 'mAlertListCommentReplayToComment'");
        // The reply layout and delete icon bound here are the two views the holder hides at the
        // start of each bind.
        view = finder.findRequiredView(source, R.id.alert_list_replay_comment_layout, "field 'mAlertListReplayCommentLayout'");
        target.mAlertListReplayCommentLayout = finder.castView(view, R.id.alert_list_replay_comment_layout, "field 'mAlertListReplayCommentLayout'");
        view = finder.findRequiredView(source, R.id.alert_list_replay_comment_del_icon, "field 'mAlertListReplayCommentDelIcon'");
        target.mAlertListReplayCommentDelIcon = finder.castView(view, R.id.alert_list_replay_comment_del_icon, "field 'mAlertListReplayCommentDelIcon'");
        view = finder.findRequiredView(source, R.id.alert_feed_layout, "field 'mAlertFeedLayout'");
        target.mAlertFeedLayout = finder.castView(view, R.id.alert_feed_layout, "field 'mAlertFeedLayout'");
        view = finder.findRequiredView(source, R.id.alert_list_item_top_view, "field 'mAlertListItemTopView'");
        // The top view is the one the holder hands to an outside click listener for comment rows.
        target.mAlertListItemTopView = finder.castView(view, R.id.alert_list_item_top_view, "field 'mAlertListItemTopView'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields set in bind; adding a field to one method needs the other
        // too.
        target.mAlertItemRootView = null;
        target.mAlertListTopAvatar = null;
        target.mAlertListTopUsername = null;
        target.mAlertListTopTime = null;
        target.mAlertListCommentText = null;
        target.mAlertListCommentReplayToComment = null;
        target.mAlertListReplayCommentLayout = null;
        target.mAlertListReplayCommentDelIcon = null;
        target.mAlertFeedLayout = null;
        target.mAlertListItemTopView = null;
    }
}
