/*
 * Lists lessons as TutorialBannerView rows and keeps each visible row's enrolling state in step
 * with bus events. Holders subscribe to the event bus only while attached to the window. An event
 * updates a row only when its type is 2 or 3 and its category id matches the lesson last bound to
 * that holder.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;
import com.squareup.otto.Subscribe;

public class V3CategoryListAdapter extends RecyclerViewBaseAdapter<Lesson, BaseViewHolder> {

    public V3CategoryListAdapter() {
        // Layout 0 means nothing is inflated; onCreateDefViewHolder builds each row view in code.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new V3CategoryViewHolder(new TutorialBannerView(parent.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Lesson entity) {
        ((V3CategoryViewHolder) viewHolder).onBind(entity);
    }

    public static class V3CategoryViewHolder extends BaseHolder<Lesson> {

        private TutorialBannerView mBannerView;

        private V3CategoryViewHolder(TutorialBannerView view) {
            super(view);
            mBannerView = view;
        }

        /**
         * Remembers the bound lesson so events can be matched to this row by id.
         */
        private Lesson mLesson;

        @Override
        public void onBind(Lesson category1) {
            mLesson = category1;
            mBannerView.bindAllTutorial(category1);
        }

        @Override
        public void attachedToWindow() {
            super.attachedToWindow();
            // Registering on attach and unregistering on detach limits event handling to on-screen
            // rows and releases recycled holders from the bus.
            BusUtils.register(this);
        }

        @Override
        public void detachedFromWindow() {
            super.detachedFromWindow();
            BusUtils.unregister(this);
        }

        @Subscribe
        public void onEvent(CategoryEvent event) {
            // 2: enrolled, 3: unenrolled
            switch (event.type) {
                case 2:
                case 3:
                    if (mLesson != null && event.category != null && mLesson.getId() == event.category.getId()) {
                        // Type 2 sets the enrolled state and type 3 clears it.
                        mBannerView.updateEnrollingState(event.type == 2);
                    }
                    break;
            }
        }
    }
}
