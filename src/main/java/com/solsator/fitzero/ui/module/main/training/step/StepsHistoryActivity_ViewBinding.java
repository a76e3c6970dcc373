/*
 * Binds the steps-history screen's title bar, history chart, day totals, progress view, distance
 * and calories text onto StepsHistoryActivity fields, and wires the back icon to onClickBack. The
 * constructor looks up every view under the given root. It keeps the back icon in view2131297700
 * so that unbind can detach its listener after clearing all nine fields. unbind may be called only
 * once after construction; a second call throws.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.step.widget.StepsHistoryChatView;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class StepsHistoryActivity_ViewBinding implements Unbinder {
  private StepsHistoryActivity target;

  private View view2131297700;

  @UiThread
  public StepsHistoryActivity_ViewBinding(StepsHistoryActivity target) {
    // Uses the activity's decor view, so ids are resolved across the full window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepsHistoryActivity_ViewBinding(final StepsHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The title view is checked to be a LinearLayout; a different container type in the layout
    // fails here rather than later.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    // This reference is the only path unbind has to the back icon's listener, since the field is
    // nulled separately.
    view2131297700 = view;
    // Debouncing keeps a quick double tap from calling onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mRvStepsHistoryChat = Utils.findRequiredViewAsType(source, R.id.rv_steps_history_chat, "field 'mRvStepsHistoryChat'", StepsHistoryChatView.class);
    target.mTvStepsOfDay = Utils.findRequiredViewAsType(source, R.id.tv_steps_of_day, "field 'mTvStepsOfDay'", FontTextView.class);
    target.mTvStepsGoal = Utils.findRequiredViewAsType(source, R.id.tv_steps_goal, "field 'mTvStepsGoal'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", PercentageProgressView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepsHistoryActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mRvStepsHistoryChat = null;
    target.mTvStepsOfDay = null;
    target.mTvStepsGoal = null;
    target.mProgressView = null;
    target.mTvDistance = null;
    target.mTvCalories = null;

    // Removing the listener breaks the link from the back icon to the activity held by the
    // anonymous listener.
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
  }
}
