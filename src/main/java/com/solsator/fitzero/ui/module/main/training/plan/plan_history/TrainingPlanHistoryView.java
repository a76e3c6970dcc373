/*
 * Adds to LceView a callback that appends a further page of content.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_history;

import com.solsator.mvp.LceView;

public interface TrainingPlanHistoryView<T> extends LceView<T> {

    void showMoreContent(T content);

}
