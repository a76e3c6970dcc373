/*
 * Binds the one image view of a banner row's holder and clears it on unbind. The holder's
 * constructor runs this through ButterKnife.bind once for each inflated row.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AddSubjectFragment$ChoiceListAdapter$ViewHolder$$ViewBinder<T extends AddSubjectFragment.ChoiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_choice_background, "field 'mIvChoiceBackground'");
    target.mIvChoiceBackground = finder.castView(view, R.id.iv_choice_background, "field 'mIvChoiceBackground'");
  }

  @Override public void unbind(T target) {
    target.mIvChoiceBackground = null;
  }
}
