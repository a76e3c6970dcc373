package com.wilddog.client;

import android.net.Uri;
import android.text.TextUtils;

import com.wilddog.client.utilities.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the sync tree, by its address (the service's address and the path of keys). The sync
 * service can't be had here, so the tree lives in this process: writes change it at once, and the
 * ChildEventListeners of a node hear its children added, changed and removed, on the writer's
 * thread. A node's value is a Map of its children, or a leaf value.
 */
public class SyncReference {

    private static final Map<String, Object> sRoot = new LinkedHashMap<>();
    private static final Map<String, List<ChildEventListener>> sListeners = new HashMap<>();
    private static final Config sDefaultConfig = new Config();

    private final String mUrl;
    private final List<String> mPath;

    public SyncReference(String url) {
        Checks.check(url, "The url can't be empty !");
        mUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        mPath = segments(Uri.parse(mUrl).getPath());
    }

    /** The tree lives in this process: it needs no context, and it is never off line. */
    public static void setAndroidContext(android.content.Context context) {
    }

    public static void goOnline() {
    }

    public static void goOffline() {
    }

    public static Config getDefaultConfig() {
        return sDefaultConfig;
    }

    /**
     * The last key of the path; null for the root.
     */
    public String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    @Override
    public String toString() {
        return mUrl;
    }

    /**
     * The node at the path ("a" or "a/b") below this one.
     */
    public SyncReference child(String path) {
        Checks.check(path, "The path can't be empty !");
        return new SyncReference(mUrl + "/" + TextUtils.join("/", segments(path)));
    }

    /**
     * Writes each value at its key below this node (a key may be a path), leaving the other
     * children as they are; a null value removes its child.
     */
    public void updateChildren(Map<String, Object> values) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> path = new ArrayList<>(mPath);
            path.addAll(segments(entry.getKey()));
            writes.put(path, entry.getValue());
        }
        write(writes);
    }

    /**
     * Makes the value (a Map for children) this node's whole value; null removes the node.
     */
    public void setValue(Object value) {
        write(Collections.singletonMap(mPath, value));
    }

    public void removeValue() {
        setValue(null);
    }

    /**
     * Adds the listener to this node's children; it hears each child there is now as added.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        List<DataSnapshot> children = new ArrayList<>();
        synchronized (sRoot) {
            String key = key(mPath);
            List<ChildEventListener> listeners = sListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                sListeners.put(key, listeners);
            }
            listeners.add(listener);
            for (DataSnapshot child : new DataSnapshot(getKey(), read(mPath)).getChildren()) {
                children.add(child);
            }
        }
        for (DataSnapshot child : children) {
            listener.onChildAdded(child, null);
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (sRoot) {
            List<ChildEventListener> listeners = sListeners.get(key(mPath));
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Forgets the whole tree and its listeners.
     */
    static void reset() {
        synchronized (sRoot) {
            sRoot.clear();
            sListeners.clear();
        }
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    segments.add(key);
                }
            }
        }
        return segments;
    }

    private static String key(List<String> path) {
        return TextUtils.join("/", path);
    }

    private static Object read(List<String> path) {
        Object node = sRoot;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Puts each value at its path, all at once, then tells the listeners of each node above, at
     * or below the paths of the child that was added, changed or removed (once for the whole write).
     */
    private static void write(Map<List<String>, Object> writes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (sRoot) {
            Map<List<String>, Object> before = new LinkedHashMap<>();
            List<List<String>> below = new ArrayList<>();
            for (List<String> path : writes.keySet()) {
                String prefix = key(path);
                for (String listened : sListeners.keySet()) {
                    if (prefix.isEmpty() || listened.equals(prefix) || listened.startsWith(prefix + "/")) {
                        below.add(segments(listened));
                    }
                }
                for (int depth = 0; depth < path.size(); depth++) {
                    List<String> child = path.subList(0, depth + 1);
                    if (!before.containsKey(child) && sListeners.containsKey(key(path.subList(0, depth)))) {
                        before.put(child, copy(read(child)));
                    }
                }
            }
            for (List<String> node : below) {
                addChildren(before, node, true);
            }
            for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
                put(write.getKey(), write.getValue());
            }
            for (List<String> node : below) {
                addChildren(before, node, false);
            }
            for (Map.Entry<List<String>, Object> entry : before.entrySet()) {
                List<String> child = entry.getKey();
                List<ChildEventListener> listeners = sListeners.get(key(child.subList(0, child.size() - 1)));
                if (!listeners.isEmpty()) {
                    events.add(event(new ArrayList<>(listeners), child.get(child.size() - 1),
                            entry.getValue(), copy(read(child))));
                }
            }
        }
        for (Runnable event : events) {
            event.run();
        }
    }

    private static void addChildren(Map<List<String>, Object> before, List<String> node, boolean present) {
        Object value = read(node);
        if (value instanceof Map) {
            for (Object name : ((Map<?, ?>) value).keySet()) {
                List<String> child = new ArrayList<>(node);
                child.add(String.valueOf(name));
                if (!before.containsKey(child)) {
                    before.put(child, present ? copy(read(child)) : null);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            sRoot.clear();
            if (value instanceof Map) {
                sRoot.putAll((Map<String, Object>) copy(value));
            }
            return;
        }
        Map<String, Object> parent = sRoot;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = parent.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(key, child);
            }
            parent = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        Object stored = copy(value);
        if (stored == null || (stored instanceof Map && ((Map<?, ?>) stored).isEmpty())) {
            parent.remove(last);
        } else {
            parent.put(last, stored);
        }
        prune(path);
    }

    private static Runnable event(final List<ChildEventListener> listeners, final String key,
                                  final Object old, final Object now) {
        return new Runnable() {
            @Override
            public void run() {
                for (ChildEventListener listener : listeners) {
                    if (old == null && now != null) {
                        listener.onChildAdded(new DataSnapshot(key, now), null);
                    } else if (old != null && now == null) {
                        listener.onChildRemoved(new DataSnapshot(key, old));
                    } else if (now != null && !now.equals(old)) {
                        listener.onChildChanged(new DataSnapshot(key, now), null);
                    }
                }
            }
        };
    }

    /**
     * Drops the nodes on the path that the write left without children.
     */
    @SuppressWarnings("unchecked")
    private static void prune(List<String> path) {
        for (int depth = path.size() - 1; depth > 0; depth--) {
            Object node = read(path.subList(0, depth));
            if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) {
                ((Map<String, Object>) read(path.subList(0, depth - 1))).remove(path.get(depth - 1));
            }
        }
    }

    /**
     * A deep copy of a value: Maps become LinkedHashMaps of copies, with String keys.
     */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy;
    }
}
