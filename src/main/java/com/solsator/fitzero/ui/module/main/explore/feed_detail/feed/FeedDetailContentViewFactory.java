/*
 * Maps a numeric feed type to a newly created view that shows a feed's main content on the detail
 * screen.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.AdDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.ImageDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.MetalDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.PunchWithImageView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.PunchWithoutImageView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.RunningFeedDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.TextDetailView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.TextWithPunchDataView;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.VideoDetailView;

public class FeedDetailContentViewFactory {

    /**
     * Returns a new view on every call. Several codes share one view: 2 and 10 both give
     * PunchWithoutImageView, and 3, 11 and 22 give PunchWithImageView. Only type 4 passes
     * fragmentManager on, to MetalDetailView.
     */
    public static View createFeedDetailContentView(Context context, int feedType, FragmentManager fragmentManager) {

        View feedDetailContentView;
        switch (feedType) {
            case 1:
                feedDetailContentView = new ImageDetailView(context);
                break;
            case 2:
            case 10:
                feedDetailContentView = new PunchWithoutImageView(context);
                break;
            case 3:
            case 11:
            case 22:
                feedDetailContentView = new PunchWithImageView(context);
                break;
            case 4:
                feedDetailContentView = new MetalDetailView(context, fragmentManager);
                break;
            case 8:
                feedDetailContentView = new TextDetailView(context);
                break;
            case 9:
            case 12:
            case 23:
                feedDetailContentView = new TextWithPunchDataView(context);
                break;
            case 15:
                feedDetailContentView = new VideoDetailView(context);
                break;
            case 17:
            case 18:
                feedDetailContentView = new RunningFeedDetailView(context);
                break;
            case 19:
            case 20:
            case 21:
                feedDetailContentView = new AdDetailView(context);
                break;
            // Any code not listed, such as 5 or 16, gets a TextDetailView, the same as 8, so the
            // method never returns null.
            default:
                feedDetailContentView = new TextDetailView(context);
                break;
        }
        return feedDetailContentView;
    }
}
