/*
 * Fills the topic banner holder's five view fields from the layout, without click wiring; the
 * holder sets the banner's click listener itself on each bind. Each lookup is required, so a
 * layout missing any of these ids fails at bind time.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TopicHolder$$ViewBinder<T extends TopicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTopicName = finder.castView(finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'"), R.id.tv_topic_name, "field 'mTvTopicName'");
        target.mIvLine = finder.castView(finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'"), R.id.iv_line, "field 'mIvLine'");
        target.mTvTopicEnrollingCount = finder.castView(finder.findRequiredView(source, R.id.tv_topic_enrolling_count, "field 'mTvTopicEnrollingCount'"), R.id.tv_topic_enrolling_count, "field 'mTvTopicEnrollingCount'");
        target.mSdvBackgound = finder.castView(finder.findRequiredView(source, R.id.sdv_backgound, "field 'mSdvBackgound'"), R.id.sdv_backgound, "field 'mSdvBackgound'");
        target.mRlTopicRootView = finder.castView(finder.findRequiredView(source, R.id.rl_topic_root_view, "field 'mRlTopicRootView'"), R.id.rl_topic_root_view, "field 'mRlTopicRootView'");
    }

    /**
     * Every field set in bind is nulled here, so the two methods stay symmetric.
     */
    @Override
    public void unbind(T target) {
        target.mTvTopicName = null;
        target.mIvLine = null;
        target.mTvTopicEnrollingCount = null;
        target.mSdvBackgound = null;
        target.mRlTopicRootView = null;
    }
}
