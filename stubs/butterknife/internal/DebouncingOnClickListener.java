// Stand-in for ButterKnife's internal.DebouncingOnClickListener (com.jakewharton:butterknife), which
// the binders use for every click handler.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs doClick for the first click and drops every further click, on any bound view, until the main
 * thread has handled its pending work: a double tap opens one screen, not two.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static boolean sEnabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            sEnabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (sEnabled) {
            sEnabled = false;
            new Handler(Looper.getMainLooper()).post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
