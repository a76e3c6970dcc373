package com.wilddog.client;

/**
 * Hears the children of a node (SyncReference.addChildEventListener): a child added, changed,
 * removed or moved (previousChildName: the child before it, null when none is given), or the
 * listening cancelled.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(SyncError error);
}
