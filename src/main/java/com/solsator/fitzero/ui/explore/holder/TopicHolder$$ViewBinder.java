/*
 * Connects each view field of a TopicHolder to its view in the topic layout, and clears those
 * fields again. bind finds five views by id, casts each one and stores it on the target. unbind
 * nulls exactly the same five fields, so both lists must be kept in step.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TopicHolder$$ViewBinder<T extends TopicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, and the quoted field name appears in that
        // error.
        view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'");
        target.mTvTopicName = finder.castView(view, R.id.tv_topic_name, "field 'mTvTopicName'");
        view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
        target.mIvLine = finder.castView(view, R.id.iv_line, "field 'mIvLine'");
        view = finder.findRequiredView(source, R.id.tv_topic_enrolling_count, "field 'mTvTopicEnrollingCount'");
        target.mTvTopicEnrollingCount = finder.castView(view, R.id.tv_topic_enrolling_count, "field 'mTvTopicEnrollingCount'");
        view = finder.findRequiredView(source, R.id.iv_topic_image, "field 'mIvTopicImage'");
        target.mIvTopicImage = finder.castView(view, R.id.iv_topic_image, "field 'mIvTopicImage'");
        view = finder.findRequiredView(source, R.id.rl_topic_root_view, "field 'mRlTopicRootView'");
        target.mRlTopicRootView = finder.castView(view, R.id.rl_topic_root_view, "field 'mRlTopicRootView'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTopicName = null;
        target.mIvLine = null;
        target.mTvTopicEnrollingCount = null;
        target.mIvTopicImage = null;
        target.mRlTopicRootView = null;
    }
}
