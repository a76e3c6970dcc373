package com.telteria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live ride's sync tree, kept in memory: a node's listeners hear its children added, changed
 * and removed, as the ride writes its rider's data and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncReferenceTest {

    private final List<String> mHeard = new ArrayList<>();

    private final ChildEventListener mListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            mHeard.add("added " + snapshot.getKey() + " " + snapshot.getChildrenCount());
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            mHeard.add("changed " + snapshot.getKey() + " " + snapshot.child("user_info/user_name").getValue());
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            mHeard.add("removed " + snapshot.getKey());
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(SyncError error) {
        }
    };

    @After
    public void forgetTheTree() {
        SyncReference.reset();
    }

    @Test
    public void aRidesListenersHearItsRidersComeChangeAndLeave() {
        SyncReference live = TelteriaSync.getInstance().getReference().child("Lives").child("v1");
        live.addChildEventListener(mListener);
        SyncReference rider = live.child("u1");

        rider.child("user_info").updateChildren(Collections.<String, Object>singletonMap("user_name", "Ann"));
        Map<String, Object> data = new HashMap<>();
        data.put("calories", 12.5);
        data.put("distance", 0.4);
        rider.child("training_data").updateChildren(data);
        rider.child("training_data").updateChildren(data);
        rider.removeValue();

        assertEquals(Arrays.asList("added u1 1", "changed u1 Ann", "removed u1"), mHeard);
    }

    @Test
    public void aNewListenerHearsTheChildrenThereAreAndNotOnceRemoved() {
        SyncReference rank = TelteriaSync.getInstance().getReference("/Rank/v1");
        rank.child("list/u1").updateChildren(Collections.<String, Object>singletonMap("calories", 3));

        rank.addChildEventListener(mListener);
        rank.removeEventListener(mListener);
        rank.child("list").removeValue();

        assertEquals(Collections.singletonList("added list 1"), mHeard);
        assertNull(new DataSnapshot("v1", null).child("list").getValue());
    }
}
