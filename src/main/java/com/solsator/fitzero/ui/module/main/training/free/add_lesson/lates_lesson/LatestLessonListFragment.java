/*
 * Shows the latest lessons on the all-lessons list screen, with its own presenter, adapter and
 * page labels. start clears the has-new flag, packs the source and the hint flag into arguments
 * and opens this fragment in a SimpleFragmentActivity. onCreate turns off load-more and reads the
 * source back, and onViewCreated tracks a display event with it.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.NewSubjectsUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.AddSubjectFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.LessonListFragment;

public class LatestLessonListFragment extends LessonListFragment {
    public static final String NEW_SUBJECT_CLICK = "最新课程点击";
    private static final String KEY_IS_FROM_NEW_CATEGORY_HINT = "key_is_from_new_category_hint";
    private String mJumpRef;

    public static void start(Context context, String jumpRef, boolean isFromNewCategoryHint) {

        NewSubjectsUtils.setHasNew(false);

        String title = context.getString(R.string.latest_category);
        Bundle args = new Bundle();
        args.putString("JUMP_REF", jumpRef);

        args.putBoolean(KEY_IS_FROM_NEW_CATEGORY_HINT, isFromNewCategoryHint);
        // When the page is opened from the new-category hint, the add-subject page is started
        // first, before this page's activity.
        if (isFromNewCategoryHint) {
            AddSubjectFragment.start(context, "训练首页 - 最新课程页面返回");
        }

        Intent intent = SimpleFragmentActivity.newIntent(context, title, LatestLessonListFragment.class, args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load-more stays off; the presenter fetches the full list the same way on initialize and
        // on refresh.
        setLoadMoreEnable(false);

        // The source key matches the one start writes into the arguments.
        mJumpRef = getArguments().getString("JUMP_REF");
    }

    @Override
    protected LatestLessonListPresenter createPresenter() {
        return new LatestLessonListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZhuGeIO.Event.id("全部训练 - 最新课程 - 展示").put("来源", mJumpRef).track();
    }

    @Override
    protected V3CategoryListAdapter createAdapter() {
        // Swapping in LatestCategoryListAdapter means every lesson bound on this page is marked
        // not new.
        return new LatestCategoryListAdapter();
    }

    @Override
    protected String getPageTag() {
        return "全部训练 - 最新课程列表页 banner";
    }

    @Override
    public String getDesc() {
        return "最新课程页面";
    }
}
