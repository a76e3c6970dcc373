package com.solsator.ease;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of what a screen's list holds when the screen goes away, so its images can be
 * collected before the next screen needs the memory: a Releasable releases itself; a view tree
 * has its images dropped and its lists detached from their adapters.
 */
public final class Releaser {

    private Releaser() {
    }

    public static void release(Object target) {
        if (target instanceof Releasable) {
            ((Releasable) target).release();
        } else if (target instanceof View) {
            releaseView((View) target);
        }
    }

    private static void releaseView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setAdapter(null);
        }
    }

    /**
     * Something that knows how to let go of what it holds.
     */
    public interface Releasable {
        void release();
    }
}
