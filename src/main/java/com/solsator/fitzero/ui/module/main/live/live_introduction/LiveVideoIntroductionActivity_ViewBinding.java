/*
 * Connects the views of LiveVideoIntroductionActivity to its fields and click handlers. The
 * constructor looks up each field by id and checks its type. It hooks three views: the close icon,
 * the coach card, and the start-training button, which handles both a click and a long press. Each
 * section (coach, course introduction, crowd, precautions) binds a title, a content view, a
 * divider and a Group. unbind then clears all fields and listeners, and it may run only once.
 */
package com.solsator.fitzero.ui.module.main.live.live_introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class LiveVideoIntroductionActivity_ViewBinding implements Unbinder {
  private LiveVideoIntroductionActivity target;

  /**
   * These three views are kept apart from the activity's fields so that unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View view2131296810;

  private View view2131296431;

  private View view2131298022;

  @UiThread
  public LiveVideoIntroductionActivity_ViewBinding(LiveVideoIntroductionActivity target) {
    // The lookup root is the window's decor view, so the activity's content must already be set;
    // otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoIntroductionActivity_ViewBinding(final LiveVideoIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.mEivBackground = Utils.findRequiredViewAsType(source, R.id.eiv_background, "field 'mEivBackground'", ExImageView.class);
    // One lookup serves both the field and the click handler, and castView then checks that it
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296810 = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one has
    // been handled, so the activity is not closed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mTvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'mTvLiveName'", TextView.class);
    target.mTvStartCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_start_course_time, "field 'mTvStartCourseTime'", TextView.class);
    target.mTvCourseDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_course_difficulty, "field 'mTvCourseDifficulty'", TextView.class);
    target.mLlCourseDifficultyIconContainer = Utils.findRequiredViewAsType(source, R.id.ll_course_difficulty_icon_container, "field 'mLlCourseDifficultyIconContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_coach_introduction_container, "field 'mClCoachIntroductionContainer' and method 'onJumpToCoachUserProfile'");
    target.mClCoachIntroductionContainer = Utils.castView(view, R.id.cl_coach_introduction_container, "field 'mClCoachIntroductionContainer'", ConstraintLayout.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToCoachUserProfile();
      }
    });
    target.mTvCoachIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_coach_introduction_title, "field 'mTvCoachIntroductionTitle'", TextView.class);
    target.mAvCoachAvatar = Utils.findRequiredViewAsType(source, R.id.av_coach_avatar, "field 'mAvCoachAvatar'", AvatarView.class);
    target.mTvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'mTvCoachName'", TextView.class);
    target.mTvCoachDescription = Utils.findRequiredViewAsType(source, R.id.tv_coach_description, "field 'mTvCoachDescription'", TextView.class);
    // Divider lines are bound as plain View with no type check, since only their visibility or
    // layout is needed.
    target.mViewCoachIntroductionLine = Utils.findRequiredView(source, R.id.view_coach_introduction_line, "field 'mViewCoachIntroductionLine'");
    // A ConstraintLayout Group changes the visibility of all the views it references at once, so
    // one call can hide a whole section.
    target.mGroupCoachIntroduction = Utils.findRequiredViewAsType(source, R.id.group_coach_introduction, "field 'mGroupCoachIntroduction'", Group.class);
    target.mTvCourseIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_title, "field 'mTvCourseIntroductionTitle'", TextView.class);
    target.mRtvCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.rtv_course_introduction, "field 'mRtvCourseIntroduction'", RichTextView.class);
    target.mViewCourseIntroductionLine = Utils.findRequiredView(source, R.id.view_course_introduction_line, "field 'mViewCourseIntroductionLine'");
    target.mGroupCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.group_course_introduction, "field 'mGroupCourseIntroduction'", Group.class);
    target.mTvCourseCrowdTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_crowd_title, "field 'mTvCourseCrowdTitle'", TextView.class);
    target.mRtvCourseCrowd = Utils.findRequiredViewAsType(source, R.id.rtv_course_crowd, "field 'mRtvCourseCrowd'", RichTextView.class);
    target.mViewCourseCrowdLine = Utils.findRequiredView(source, R.id.view_course_crowd_line, "field 'mViewCourseCrowdLine'");
    target.mGroupCourseCrowd = Utils.findRequiredViewAsType(source, R.id.group_course_crowd, "field 'mGroupCourseCrowd'", Group.class);
    target.mTvCoursePrecautionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_precautions_title, "field 'mTvCoursePrecautionsTitle'", TextView.class);
    target.mRtvCoursePrecautions = Utils.findRequiredViewAsType(source, R.id.rtv_course_precautions, "field 'mRtvCoursePrecautions'", RichTextView.class);
    target.mViewCoursePrecautionsLine = Utils.findRequiredView(source, R.id.view_course_precautions_line, "field 'mViewCoursePrecautionsLine'");
    target.mGroupCoursePrecautions = Utils.findRequiredViewAsType(source, R.id.group_course_precautions, "field 'mGroupCoursePrecautions'", Group.class);
    // A single button carries three bindings: a field, a click handler and a long-press handler.
    view = Utils.findRequiredView(source, R.id.tv_start_training, "field 'mTvStartTraining', method 'onStartTraining', and method 'onStartDebugTraining'");
    target.mTvStartTraining = Utils.castView(view, R.id.tv_start_training, "field 'mTvStartTraining'", TextView.class);
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTraining();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is returned to Android as is. True consumes the press; false lets
        // the release also count as a click, which then runs onStartTraining as well.
        return target.onStartDebugTraining();
      }
    });
    // The lock icon is only displayed, so it gets no listener.
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity stops holding views after unbinding; using them
    // afterwards gives null.
    target.mEivBackground = null;
    target.mIvClose = null;
    target.mTvLiveName = null;
    target.mTvStartCourseTime = null;
    target.mTvCourseDifficulty = null;
    target.mLlCourseDifficultyIconContainer = null;
    target.mClCoachIntroductionContainer = null;
    target.mTvCoachIntroductionTitle = null;
    target.mAvCoachAvatar = null;
    target.mTvCoachName = null;
    target.mTvCoachDescription = null;
    target.mViewCoachIntroductionLine = null;
    target.mGroupCoachIntroduction = null;
    target.mTvCourseIntroductionTitle = null;
    target.mRtvCourseIntroduction = null;
    target.mViewCourseIntroductionLine = null;
    target.mGroupCourseIntroduction = null;
    target.mTvCourseCrowdTitle = null;
    target.mRtvCourseCrowd = null;
    target.mViewCourseCrowdLine = null;
    target.mGroupCourseCrowd = null;
    target.mTvCoursePrecautionsTitle = null;
    target.mRtvCoursePrecautions = null;
    target.mViewCoursePrecautionsLine = null;
    target.mGroupCoursePrecautions = null;
    target.mTvStartTraining = null;
    target.mIvLock = null;

    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    // The start button had two listeners, so both the click and the long-press listener are
    // removed.
    view2131298022.setOnClickListener(null);
    view2131298022.setOnLongClickListener(null);
    view2131298022 = null;
  }
}
