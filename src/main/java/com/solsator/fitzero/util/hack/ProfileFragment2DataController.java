/*
 * Overrides bulk append so a null or empty batch adds nothing, while a data-change message is
 * still dispatched on every call, including those empty ones.
 */
package com.solsator.fitzero.util.hack;

import com.solsator.ease.controller.BaseDataController;
import com.solsator.ease.model.ListItem;

import java.util.List;

public abstract class ProfileFragment2DataController<T extends ListItem> extends BaseDataController<T> {

    @Override
    public void bulkAppendData(List<T> data) {
        if (data != null && data.size() != 0) {
            getData().addAll(data);
        }

        dispatchDataChangeMessage();
    }
}
