/*
 * Shows a lesson's actions in a horizontal list under a header that counts the real exercises.
 * Binding a lesson hands its action list to ActionListAdapter. The adapter reports action clicks
 * back to this holder, and a click opens the slow-motion player with the whole list and the tapped
 * position. A scroll listener records one analytics event per forward scroll gesture and is
 * re-armed when scrolling stops; it reads mLesson, so it relies on onBind having run first.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;
import com.solsator.fitzero.ui.widget.decoration.LessonActionListDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LessonActionListHolder extends BaseHolder<Lesson> implements BaseHolder.OnHolderViewClickListener {

    @BindView(R.id.tv_action_count)
    TextView mActionCountTv;
    @BindView(R.id.rv_actions_list)
    RecyclerView mActionListRv;

    /**
     * True when the next forward scroll may record an event. It is cleared on the first positive
     * dx and set again only at SCROLL_STATE_IDLE, so one swipe gives one event however many
     * onScrolled calls it makes.
     */
    private boolean mCanSendScrollEvent = true;
    private Lesson mLesson;
    private ActionListAdapter mActionListAdapter;

    public LessonActionListHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActionListRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mActionListRv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCanSendScrollEvent = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // In a horizontal layout, a positive dx means the content moved toward its end,
                // that is, a swipe from right to left.
                if (dx > 0 && mCanSendScrollEvent) {
                    mCanSendScrollEvent = false;
                    ZhuGeIO.Event.id("课程详情页 - 动作列表 - 向左划动")
                        .put("课程名", mLesson.getName())
                        .track();
                }
            }
        });
        mActionListAdapter = new ActionListAdapter();
        // The listener is set before setAdapter so that every action holder the adapter creates
        // receives it.
        mActionListAdapter.setOnHolderViewClickListener(this);
        mActionListRv.setAdapter(mActionListAdapter);
        mActionListRv.addItemDecoration(new LessonActionListDecoration());
    }

    public static LessonActionListHolder create(ViewGroup root, String lessonName) {
        View itemView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_lesson_action_list, root, false);
        return new LessonActionListHolder(itemView);
    }

    @Override
    public void onBind(Lesson lesson) {
        // A null lesson leaves the view untouched. A lesson with no actions still replaces
        // mLesson, but returns before the visibility, adapter data and count change.
        if (lesson != null) {
            mLesson = lesson;
            List<LessonActionResult> data = lesson.getActions();
            if (data == null || data.isEmpty()) {
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            mActionListAdapter.setNewData(data);
            // Counts down from the full size, subtracting each break item and each item whose name
            // is exactly "休息". For example, 7 items with 2 such entries show "5 组动作".
            int notBreakActionSize = data.size();
            for (int i = 0, size = data.size(); i < size; i++) {
                LessonActionResult actionResult = data.get(i);
                if (actionResult.isBreakSlomoAction() || TextUtils.equals("休息", actionResult.name)) {
                    notBreakActionSize--;
                }
            }
            mActionCountTv.setText(String.format(Locale.getDefault(), "%d 组动作", notBreakActionSize));
        }
    }

    @Override
    public void onHolderViewClick(int type, BaseHolder holder, View view, int whichTag) {
        final int position = holder.getAdapterPosition();
        LessonActionResult actionResult = mActionListAdapter.getItem(position);
        // Only actions that have a slow-motion download URL respond to clicks.
        if (actionResult != null && !TextUtils.isEmpty(actionResult.getSlomoActionVideoDownloadUrl())) {
            LessonZhuGeIOUtils.appendBaseInfo(ZhuGeIO.Event.id("课程详情页 - 动作 - 点击")
                    .put("动作名", actionResult.getSlomoActionName()), mLesson)
                .track();
            // The position indexes the full adapter data, break items included, and that same list
            // is what gets passed along.
            SlomoActionActivity.launch(itemView.getContext(), position, ((ArrayList<LessonActionResult>) mActionListAdapter.getData()));
        }
    }
}
