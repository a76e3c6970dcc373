/*
 * Turns widget models grouped by time into widget objects and runs them. The constructor loads the
 * sound pool, creates one widget per model through a type switch, initialises each widget in the
 * container with its key time, and registers each time's list. start makes that time's list
 * current and starts its widgets. pause, resume, resetData and onDestroy go to every widget
 * created, current or not. The getters read the first current widget to report its title, type
 * label, rest state and play time.
 */
package com.solsator.fitzero.component.videoplayer.timeline;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.solsator.fitzero.component.videoplayer.manager.SoundPoolManager;
import com.solsator.fitzero.component.videoplayer.model.WidgetModel;
import com.solsator.fitzero.component.videoplayer.model.WidgetTypeEnum;
import com.solsator.fitzero.component.videoplayer.widget.AbstractWidget;
import com.solsator.fitzero.component.videoplayer.widget.ActionCountReminderWidget;
import com.solsator.fitzero.component.videoplayer.widget.CountdownWidget;
import com.solsator.fitzero.component.videoplayer.widget.InitTitlesWidget;
import com.solsator.fitzero.component.videoplayer.widget.PreviewActionWidget;
import com.solsator.fitzero.component.videoplayer.widget.RestCountDownWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WidgetTimeLine extends AbstractTimeLine<List<AbstractWidget>> {

    private SoundPoolManager mSoundPoolManager;

    /**
     * Holds the list from the last non-empty key started; it is the same list object stored in
     * mKeyPoint.
     */
    private List<AbstractWidget> mCurrentWidgets = new ArrayList<>();
    /**
     * Holds every widget built in the constructor, across all key times, so lifecycle calls can
     * reach them all.
     */
    private List<AbstractWidget> mAllWidgets = new ArrayList<>();

    public WidgetTimeLine(FrameLayout widgetContainer, Map<Long, List<WidgetModel>> widgetModelMap) {
        mSoundPoolManager = SoundPoolManager.newInstance();
        loadSoundPool(widgetContainer.getContext());

        Set<Map.Entry<Long, List<WidgetModel>>> entries = widgetModelMap.entrySet();
        for (Map.Entry<Long, List<WidgetModel>> entry : entries) {
            final Long startAt = entry.getKey();
            List<WidgetModel> widgetModels = entry.getValue();
            List<AbstractWidget> widgets = new ArrayList<AbstractWidget>();
            for (WidgetModel widgetModel : widgetModels) {
                WidgetTypeEnum type = widgetModel.getType();
                // Models with no type, or with a type the switch does not map, are skipped, yet
                // the key is still added, possibly with an empty list.
                if (type == null) {
                    continue;
                }
                AbstractWidget widget = getWidgetInstance(type);
                if (widget == null) {
                    continue;
                }
                // Each widget gets the container and its own key time before it is stored in both
                // lists.
                widget.init(widgetContainer, startAt, widgetModel);
                widgets.add(widget);
                mAllWidgets.add(widget);
            }
            addKeyPoint(startAt, widgets);
        }
    }

    @Override
    public final void init(List<List<AbstractWidget>> data) {

    }

    private void loadSoundPool(Context context) {
        mSoundPoolManager.load(context);
    }

    private AbstractWidget getWidgetInstance(WidgetTypeEnum widgetTypeEnum) {
        AbstractWidget abstractWidget = null;
        // Any type without a case returns null, which the constructor treats as a skip.
        switch (widgetTypeEnum) {
            case rest_init:
                abstractWidget = new RestCountDownWidget();
                break;
            case init:
                abstractWidget = new InitTitlesWidget();
                break;
            case preview:
                abstractWidget = new CountdownWidget();
                break;
            case preview_countdown:
                abstractWidget = new PreviewActionWidget();
                break;
            case video:
                abstractWidget = new ActionCountReminderWidget();
                break;
            default:
                break;
        }
        return abstractWidget;
    }


    @Override
    public void start(final long startAt) {
        // startAt must be a registered key, or get returns null. A key whose list is empty leaves
        // the previous current widgets in place, so the getters keep reporting the earlier widget.
        if (!mKeyPoint.get(startAt).isEmpty()) {
            mCurrentWidgets = mKeyPoint.get(startAt);
            for (AbstractWidget updateWidget : mCurrentWidgets) {
                updateWidget.start();
            }
        }
    }

    @Override
    public void resume() {
        // Goes to all widgets, not only the current ones, so widgets from other key times receive
        // it too.
        for (AbstractWidget allWidget : mAllWidgets) {
            allWidget.resume();
        }
    }

    @Override
    public void pause() {
        for (AbstractWidget allWidget : mAllWidgets) {
            allWidget.pause();
        }
    }

    @Override
    public void resetData() {
        for (AbstractWidget allWidget : mAllWidgets) {
            allWidget.reset();
        }
    }

    @Override
    public void onDestroy() {
        for (AbstractWidget allWidget : mAllWidgets) {
            allWidget.onDestroy();
        }
        // Because mCurrentWidgets is the list held in mKeyPoint, clearing it also empties that
        // key's entry; after this, lifecycle calls reach no widget.
        mCurrentWidgets.clear();
        mAllWidgets.clear();
        mSoundPoolManager.release();
    }

    public String getCurrentActionName() {
        AbstractWidget abstractWidget = getCurrentWidget();
        // Returns an empty string when no widget is current, for example before the first
        // non-empty start.
        return abstractWidget == null ? "" : abstractWidget.getWidgetModel().getMeta().getTitle();
    }

    public String getCurrentWidgetType() {
        String result = "";
        AbstractWidget abstractWidget = getCurrentWidget();
        if (abstractWidget == null) {

        } else {
            WidgetTypeEnum widgetTypeEnum = abstractWidget.getWidgetModel().getType();
            // rest_init maps to the rest label, the three preview-phase types map to the preview
            // label, and video maps to the main-part label; any other type leaves the result
            // empty.
            switch (widgetTypeEnum) {
                case rest_init:
                    result = "休息";
                    break;
                case preview:
                case preview_countdown:
                case init:
                    result = "预览";
                    break;
                case video:
                    result = "正片";
                    break;
            }
        }
        return result;
    }


    public boolean isRest() {
        Log.e("tag", "is rest");
        AbstractWidget abstractWidget = getCurrentWidget();
        // True only when the first current widget has the rest_init type.
        return abstractWidget != null && getCurrentWidget().getWidgetModel().getType() == WidgetTypeEnum.rest_init;
    }

    public String getCurrentTrainTime() {
        String trainTime = "";
        AbstractWidget abstractWidget = getCurrentWidget();

        if (abstractWidget == null) {

        } else if (abstractWidget instanceof ActionCountReminderWidget) {
            ActionCountReminderWidget widget = (ActionCountReminderWidget) abstractWidget;
            trainTime = widget.getCurrentPlayTime();
        }
        return trainTime;
    }

    private AbstractWidget getCurrentWidget() {
        // The getters consult only the first widget of the current key, even when several widgets
        // were started together.
        return (mCurrentWidgets != null && mCurrentWidgets.size() > 0) ? mCurrentWidgets.get(0) : null;
    }
}
