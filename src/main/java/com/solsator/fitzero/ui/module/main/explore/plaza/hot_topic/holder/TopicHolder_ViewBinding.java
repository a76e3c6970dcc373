/*
 * Connects a TopicHolder to the views in its row and later releases them. The constructor looks up
 * each field's view by id inside the row and assigns it, and unbind clears those references again;
 * unbind succeeds only once per binding.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class TopicHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TopicHolder target;

  @UiThread
  public TopicHolder_ViewBinding(TopicHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has the wrong class, construction
    // fails with a message naming the field instead of leaving a null field.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'mIvTopicImage'", ExImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicTag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
    target.mIvTopicTagAward = Utils.findRequiredViewAsType(source, R.id.iv_topic_tag_award, "field 'mIvTopicTagAward'", ImageView.class);
    target.mTvTopicTagNew = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag_new, "field 'mTvTopicTagNew'", TextView.class);
    target.mTvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'mTvTopicDesc'", TextView.class);
    target.mTvTopicEnrollingCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_enrolling_count, "field 'mTvTopicEnrollingCount'", TextView.class);
    // The list order one, two, three, four is the slot order in which TopicHolder fills avatars.
    target.mAvatars = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_avatar_one, "field 'mAvatars'", AvatarView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_avatar_two, "field 'mAvatars'", AvatarView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_avatar_three, "field 'mAvatars'", AvatarView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_avatar_four, "field 'mAvatars'", AvatarView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mBottomLine = null;
    target.mIvTopicImage = null;
    target.mTvTopicName = null;
    target.mTvTopicTag = null;
    target.mIvTopicTagAward = null;
    target.mTvTopicTagNew = null;
    target.mTvTopicDesc = null;
    target.mTvTopicEnrollingCount = null;
    target.mAvatars = null;
  }
}
