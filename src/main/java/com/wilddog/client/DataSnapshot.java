package com.wilddog.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A node's data at one moment: its key and value (a Map of the children for a node that has any,
 * else the leaf value, null when the node is empty). child() of a missing child is an empty
 * snapshot, never null.
 */
public class DataSnapshot {

    private final String mKey;
    private final Object mValue;

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public Object getValue() {
        return mValue;
    }

    public long getChildrenCount() {
        return mValue instanceof Map ? ((Map<?, ?>) mValue).size() : 0;
    }

    /**
     * The snapshot of the child at the path ("a" or "a/b").
     */
    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String key : SyncReference.segments(path)) {
            Object value = snapshot.mValue instanceof Map ? ((Map<?, ?>) snapshot.mValue).get(key) : null;
            snapshot = new DataSnapshot(key, value);
        }
        return snapshot;
    }

    /**
     * The children in their order.
     */
    public Iterable<DataSnapshot> getChildren() {
        if (!(mValue instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) mValue).entrySet()) {
            children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + mKey + ", value = " + mValue + " }";
    }
}
