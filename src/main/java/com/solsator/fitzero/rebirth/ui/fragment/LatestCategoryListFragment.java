/*
 * Lists the latest training courses by reusing CategoryListFragment with a different adapter,
 * hosted in SimpleFragmentActivity. launch packs a source label and a flag into the arguments.
 * onViewCreated reads them back to log a page-view event with the source, and, when the flag is
 * set, registers this fragment as the activity's return listener. In that case, returning sends
 * the user to AddSubjectFragment and closes the activity, and onDestroy removes the listener
 * again.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.ui.adapter.CategoryListAdapter;
import com.solsator.fitzero.rebirth.ui.adapter.LatestCategoryListAdapter;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;

public class LatestCategoryListFragment extends CategoryListFragment implements SimpleFragmentActivity.ReturnListener {
    /**
     * Public event names that are not used in this class.
     */
    public static final String NEW_COURSE_HINT_CLICK_EVENT = "新课程提醒点击";
    public static final String LATEST_COURSE_CLICK_EVENT = "最新课程点击";
    public static final String TRAINING_HOME_PLUS_EVENT = "训练首页 - 加号 ";
    /**
     * Argument key written by launch and read in onViewCreated; the two must stay in sync.
     */
    private static final String KEY_IS_FROM_NEW_CATEGORY_HINT = "key_is_from_new_category_hint";

    /**
     * True only when the screen was opened from the new-course hint; it decides whether the return
     * handling is taken over.
     */
    private boolean fromNewCategoryHint;

    /**
     * The "JUMP_REF" key is a plain literal shared with onViewCreated. The title comes from the
     * string resource, not from the caller.
     */
    public static void launch(Context context, String jumpRef, boolean isFromNewCategoryHint) {
        String title = context.getString(R.string.latest_category);
        Bundle arguments = new Bundle();
        arguments.putString("JUMP_REF", jumpRef);
        arguments.putBoolean(KEY_IS_FROM_NEW_CATEGORY_HINT, isFromNewCategoryHint);
        context.startActivity(SimpleFragmentActivity.createIntent(context, title, LatestCategoryListFragment.class.getName(), arguments));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on launch having set the arguments; the value is forwarded as the event's source
        // property.
        String jumpRef = getArguments().getString("JUMP_REF");
        Analytics2.EventBuilder.create("训练课程页 - 最新课程 - 展示").put("来源", jumpRef).send();

        // Opened from the new-course hint: take over the activity's return handling
        fromNewCategoryHint = getArguments().getBoolean(KEY_IS_FROM_NEW_CATEGORY_HINT);
        if (fromNewCategoryHint) {
            ((SimpleFragmentActivity) getActivity()).setReturnListener(this);
        }
    }

    /**
     * Used in place of the parent's adapter to supply the latest-course list.
     */
    @Override
    public CategoryListAdapter createAdapter() {
        return new LatestCategoryListAdapter(getActivity());
    }

    @Override
    public void returnToTrainingHome() {
        AddSubjectFragment.start(getContext(), "训练首页 - 最新课程页面返回");
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        ((SimpleFragmentActivity) getActivity()).removeReturnListener();
        super.onDestroy();
    }

}
