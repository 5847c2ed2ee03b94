/*
 * Opened from the reminder's content intent; it shows its layout and cancels notification 888, the
 * id BigTextIntentService posts and re-posts on snooze.
 */
package com.jalsanix.idrum.notification.handlers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.jalsanix.idrum.R;

public class BigTextMainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_big_text);
        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(888);
    }
}
