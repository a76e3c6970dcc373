/*
 * Finds the nearby-users RecyclerView and its SwipeRefreshLayout by id, assigns them to the
 * fragment's fields, and nulls both on unbind.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AroundUserListFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.AroundUserListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_around_person, "field 'mRvAroundPerson'");
    target.mRvAroundPerson = finder.castView(view, R.id.rv_around_person, "field 'mRvAroundPerson'");
    view = finder.findRequiredView(source, R.id.srl_around_person, "field 'mSrlAroundPerson'");
    target.mSrlAroundPerson = finder.castView(view, R.id.srl_around_person, "field 'mSrlAroundPerson'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's callbacks must check the fields before use.
    target.mRvAroundPerson = null;
    target.mSrlAroundPerson = null;
  }
}
