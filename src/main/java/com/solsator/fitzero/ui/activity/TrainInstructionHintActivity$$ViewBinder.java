/*
 * Connects a TrainInstructionHintActivity to its layout. bind() resolves thirteen required views
 * by id and assigns each one, cast to its field's type, to the activity. unbind() sets the same
 * thirteen fields back to null. No click handlers are attached here, so any interaction with these
 * views, including the close image, is left to the activity.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;

public class TrainInstructionHintActivity$$ViewBinder<T extends TrainInstructionHintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only holds the most recently found view before the cast.
    View view;
    // A missing id makes findRequiredView fail, naming the field from the description string, so
    // every id here must exist in whatever layout source holds.
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose'");
    target.mImgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'mImgClose'");
    view = finder.findRequiredView(source, R.id.tv_lesson_long_desc, "field 'mTvLessonLongDesc'");
    // Several text fields are RichTextView rather than TextView; the cast fails if the layout
    // declares a different view class for these ids.
    target.mTvLessonLongDesc = (RichTextView) finder.castView(view, R.id.tv_lesson_long_desc, "field 'mTvLessonLongDesc'");
    view = finder.findRequiredView(source, R.id.tv_train_advise_title, "field 'mTvTrainAdviseTitle'");
    target.mTvTrainAdviseTitle = (TextView) finder.castView(view, R.id.tv_train_advise_title, "field 'mTvTrainAdviseTitle'");
    view = finder.findRequiredView(source, R.id.tv_train_advise, "field 'mTvTrainAdvise'");
    target.mTvTrainAdvise = (RichTextView) finder.castView(view, R.id.tv_train_advise, "field 'mTvTrainAdvise'");
    view = finder.findRequiredView(source, R.id.tv_level_title, "field 'mTvLevelTitle'");
    target.mTvLevelTitle = (TextView) finder.castView(view, R.id.tv_level_title, "field 'mTvLevelTitle'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = (TextView) finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.level_view, "field 'mLevelView'");
    // The level rating is a RatingBar, held alongside its title, its value text and the
    // LinearLayout that wraps them.
    target.mLevelView = (RatingBar) finder.castView(view, R.id.level_view, "field 'mLevelView'");
    view = finder.findRequiredView(source, R.id.layout_level, "field 'mLayoutLevel'");
    target.mLayoutLevel = (LinearLayout) finder.castView(view, R.id.layout_level, "field 'mLayoutLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_desc, "field 'mTvLevelDesc'");
    target.mTvLevelDesc = (RichTextView) finder.castView(view, R.id.tv_level_desc, "field 'mTvLevelDesc'");
    view = finder.findRequiredView(source, R.id.tv_target_people_title, "field 'mTvTargetPeopleTitle'");
    target.mTvTargetPeopleTitle = (TextView) finder.castView(view, R.id.tv_target_people_title, "field 'mTvTargetPeopleTitle'");
    view = finder.findRequiredView(source, R.id.tv_target_people, "field 'mTvTargetPeople'");
    target.mTvTargetPeople = (TextView) finder.castView(view, R.id.tv_target_people, "field 'mTvTargetPeople'");
    view = finder.findRequiredView(source, R.id.tv_train_tips_title, "field 'mTvTrainTipsTitle'");
    target.mTvTrainTipsTitle = (TextView) finder.castView(view, R.id.tv_train_tips_title, "field 'mTvTrainTipsTitle'");
    view = finder.findRequiredView(source, R.id.tv_train_tips, "field 'mTvTrainTips'");
    target.mTvTrainTips = (RichTextView) finder.castView(view, R.id.tv_train_tips, "field 'mTvTrainTips'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views; a field left out
    // here would keep its view reachable after unbind.
    target.mImgClose = null;
    target.mTvLessonLongDesc = null;
    target.mTvTrainAdviseTitle = null;
    target.mTvTrainAdvise = null;
    target.mTvLevelTitle = null;
    target.mTvLevel = null;
    target.mLevelView = null;
    target.mLayoutLevel = null;
    target.mTvLevelDesc = null;
    target.mTvTargetPeopleTitle = null;
    target.mTvTargetPeople = null;
    target.mTvTrainTipsTitle = null;
    target.mTvTrainTips = null;
  }
}
