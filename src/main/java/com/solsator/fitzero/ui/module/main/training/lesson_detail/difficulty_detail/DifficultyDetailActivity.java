/*
 * Shows the difficulty level and description passed in its start intent. The level number is
 * written as it is, and its name is picked from the lesson_difficulty_levels array. The first
 * level children of the current-level row are marked selected, and the same array fills the list
 * below.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * A lesson's difficulty: its level (1 to 5, one mark each in the current-level row), the level's
 * name and description, and the list of all levels. The close image finishes it.
 */
public class DifficultyDetailActivity extends BaseActivity {

    private static final String EXTRA_LEVEL = "extra_level";
    private static final String EXTRA_LEVEL_DESC = "extra_level_desc";

    FontTextView mDifficultyLabel;
    LinearLayout currentDifficulty;
    TextView mDifficultyDesc;
    ListView mDifficultyListView;
    ImageView mCloseBtn;
    TextView mLevelStr;

    private Unbinder mUnbinder;

    public static void start(Context context, int level, String levelDesc) {
        Intent intent = new Intent(context, DifficultyDetailActivity.class);
        intent.putExtra(EXTRA_LEVEL, level);
        intent.putExtra(EXTRA_LEVEL_DESC, levelDesc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difficulty_detail);
        mUnbinder = ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing, which shows "0", an empty name and no marks.
        int level = getIntent().getIntExtra(EXTRA_LEVEL, 0);
        String[] levels = getResources().getStringArray(R.array.lesson_difficulty_levels);
        mDifficultyLabel.setText(String.valueOf(level));
        // Levels count from 1, so level 3 reads the array's third entry. A level of 0, a negative
        // level, or one past the array's end gives an empty name.
        mLevelStr.setText(level > 0 && level <= levels.length ? levels[level - 1] : "");
        mDifficultyDesc.setText(getIntent().getStringExtra(EXTRA_LEVEL_DESC));
        for (int i = 0; i < currentDifficulty.getChildCount(); i++) {
            // Selects each child whose index is below level: level 3 selects children 0, 1 and 2
            // and clears the rest.
            currentDifficulty.getChildAt(i).setSelected(i < level);
        }
        mDifficultyListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, levels));
    }

    void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
