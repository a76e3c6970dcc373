/*
 * Attaches a PromotionDetailHeaderHolder to its seven child views and routes tab taps to it. bind
 * finds and casts each view by id, and for each tab both the radio button and the frame layout
 * around it get a debounced listener that calls the same holder method, showChoiceTab or
 * showLatestTab. unbind only clears the seven fields.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExpandRichTextView;

public class PromotionDetailHeaderHolder$$ViewBinder<T extends PromotionDetailHeaderHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotionImageView, "field 'mPromotionImageView'");
    target.mPromotionImageView = finder.castView(view, R.id.promotionImageView, "field 'mPromotionImageView'");
    view = finder.findRequiredView(source, R.id.contentExpandRichTextView, "field 'mContentExpandRichTextView'");
    target.mContentExpandRichTextView = finder.castView(view, R.id.contentExpandRichTextView, "field 'mContentExpandRichTextView'");
    // The description names both the field and the method because this view is also a click
    // target; it appears only in the failure message when the id is missing.
    view = finder.findRequiredView(source, R.id.choiceTabRadioButton, "field 'mChoiceTabRadioButton' and method 'showChoiceTab'");
    target.mChoiceTabRadioButton = finder.castView(view, R.id.choiceTabRadioButton, "field 'mChoiceTabRadioButton'");
    // DebouncingOnClickListener forwards a click to doClick and ignores clicks arriving before the
    // main thread has handled the previous one, so a fast double tap calls showChoiceTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showChoiceTab();
      }
    });
    // Giving the frame layout the same handler makes the whole tab area, not just the button,
    // select the choice tab.
    view = finder.findRequiredView(source, R.id.choiceTabFrameLayout, "field 'mChoiceTabFrameLayout' and method 'showChoiceTab'");
    target.mChoiceTabFrameLayout = finder.castView(view, R.id.choiceTabFrameLayout, "field 'mChoiceTabFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showChoiceTab();
      }
    });
    view = finder.findRequiredView(source, R.id.latestTabRadioButton, "field 'mLatestTabRadioButton' and method 'showLatestTab'");
    target.mLatestTabRadioButton = finder.castView(view, R.id.latestTabRadioButton, "field 'mLatestTabRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showLatestTab();
      }
    });
    view = finder.findRequiredView(source, R.id.latestTabFrameLayout, "field 'mLatestTabFrameLayout' and method 'showLatestTab'");
    target.mLatestTabFrameLayout = finder.castView(view, R.id.latestTabFrameLayout, "field 'mLatestTabFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showLatestTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tabRadioGroup, "field 'mTabRadioGroup'");
    target.mTabRadioGroup = finder.castView(view, R.id.tabRadioGroup, "field 'mTabRadioGroup'");
  }

  /**
   * Listeners set in bind remain on the views; only the holder's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mPromotionImageView = null;
    target.mContentExpandRichTextView = null;
    target.mChoiceTabRadioButton = null;
    target.mChoiceTabFrameLayout = null;
    target.mLatestTabRadioButton = null;
    target.mLatestTabFrameLayout = null;
    target.mTabRadioGroup = null;
  }
}
