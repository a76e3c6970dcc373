/*
 * Binds SearchActivity's six views and routes its two clicks. bind finds each id under source and
 * casts it into the field. The search view's clicks go to onSearch(v), and the back view's clicks
 * go to onBack() with no argument. unbind nulls all six fields. This binder stands alone, with no
 * base binder to call.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ids list, search, title and back are short generic names. Each must exist in the
        // layout this activity inflates, or findRequiredView fails at bind time.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onSearch'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onSearch receives the clicked view, while onBack below receives nothing.
                target.onSearch(v);
            }
        });
        view = finder.findRequiredView(source, R.id.query_text, "field 'mQueryText'");
        target.mQueryText = finder.castView(view, R.id.query_text, "field 'mQueryText'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // search_list is bound separately from list, so the two fields refer to different views.
        view = finder.findRequiredView(source, R.id.search_list, "field 'mSearchList'");
        target.mSearchList = finder.castView(view, R.id.search_list, "field 'mSearchList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields frees the views. A click arriving after unbind would still call the
        // target's methods, which then see null fields.
        target.mListView = null;
        target.mSearch = null;
        target.mQueryText = null;
        target.mTitle = null;
        target.mBack = null;
        target.mSearchList = null;
    }
}
