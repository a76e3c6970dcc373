/*
 * Extends the feed timeline view with header content and the three "new" reminder badges that the
 * plaza presenter can show.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza;

import android.os.Bundle;

import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;

public interface PlazaView extends FeedTimeLineView {

    void showNewChallengeReminder();

    void showNewLossFatReminder();

    void showNewTopicReminder();

    void showHeader(Bundle bundle);
}
