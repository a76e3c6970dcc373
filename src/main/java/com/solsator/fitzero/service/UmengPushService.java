/*
 * Turns a pushed message carried in an Intent into a bus event and a notification. onHandleIntent
 * parses the custom extra as JSON into a Custom and drops the message when that extra is empty,
 * malformed or parses to null. It then posts the Custom on the bus and builds a notification whose
 * tap intent MainActivity makes from the same Custom. Custom is Parcelable so it can travel inside
 * that tap intent.
 */
package com.solsator.fitzero.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.ui.activity.MainActivity;

/**
 * Takes a pushed message (its title, text and the JSON of its Custom route), tells the open
 * screens through the bus, and shows it in the notification bar; a tap opens MainActivity, which
 * follows the route.
 */
public class UmengPushService extends IntentService {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_CUSTOM = "custom";

    /**
     * One fixed id, so a newer push replaces the previous notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1002;

    public UmengPushService() {
        super("UmengPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_CUSTOM))) {
            return;
        }
        Custom custom;
        try {
            // Gson throws JsonSyntaxException on malformed text; such a message is dropped with no
            // event and no notification.
            custom = new Gson().fromJson(intent.getStringExtra(EXTRA_CUSTOM), Custom.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // Gson can return null, for example for the JSON text null, so this guards the bus post
        // and the tap intent below.
        if (custom == null) {
            return;
        }
        // onHandleIntent runs on the IntentService's worker thread, so the event goes out through
        // the main-thread post for the screens that are open.
        BusUtils.mainThreadPost(custom);
        String title = intent.getStringExtra(EXTRA_TITLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notify_training)
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setContentText(intent.getStringExtra(EXTRA_TEXT))
                .setAutoCancel(true)
                .setContentIntent(MainActivity.createUmengPushIntent(this, custom));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Where a pushed message leads: the type picks the screen (MainActivity's list), content and
     * targetId say which item, link is an in-app link.
     */
    public static class Custom implements Parcelable {

        public String type;
        public String content;
        public String targetId;
        public String link;

        public Custom() {
        }

        /**
         * Reads the four strings in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every value.
         */
        protected Custom(Parcel in) {
            type = in.readString();
            content = in.readString();
            targetId = in.readString();
            link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(content);
            dest.writeString(targetId);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Custom> CREATOR = new Creator<Custom>() {
            @Override
            public Custom createFromParcel(Parcel in) {
                return new Custom(in);
            }

            @Override
            public Custom[] newArray(int size) {
                return new Custom[size];
            }
        };
    }
}
