/*
 * Handles the two actions attached to a big-text reminder notification, on the IntentService
 * worker thread. Dismiss cancels notification id 888. Snooze reuses the builder cached in the
 * static NotificationHolder.builder. If that builder is null, it first builds one from an
 * UpdateReminder, with a content intent to BigTextMainActivity and Snooze and Dismiss buttons that
 * send these same actions back to this service. It then cancels id 888, waits snoozeDelayMillis
 * and posts the built notification under that id, so every path shares one notification slot.
 */
package com.jalsanix.idrum.notification.handlers;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.notification.NotificationHolder;
import app.notification.reminder.UpdateReminder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.R;

import java.util.concurrent.TimeUnit;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class BigTextIntentService extends IntentService {


    /**
     * Delay between cancelling and re-posting on snooze: TimeUnit.SECONDS.toMillis(5) gives 5000
     * ms.
     */
    public static final long snoozeDelayMillis = TimeUnit.SECONDS.toMillis(5);

    /**
     * IntentService needs a no-argument constructor; the string passed up names its worker thread.
     */
    public BigTextIntentService() {
        super("BigTextIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.d("BigTextService", "onHandleIntent(): " + intent);
        // A null intent is ignored, and an action other than the two strings matched below does
        // nothing beyond the log line above.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.DISMISS".equals(action)) {
                Log.d("BigTextService", "handleActionDismiss()");
                final Context context = getApplicationContext();
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // 888 is the id passed to notify in the snooze branch, so this removes the
                // reminder that branch posts.
                notificationManager.cancel(888);
            }else if ("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.SNOOZE".equals(action)) {
                Log.d("BigTextService", "handleActionSnooze()");
                // The builder is static shared state: once set, later snoozes skip the block below
                // and reuse it, so the reminder values are read only while it is null.
                NotificationCompat.Builder builder = NotificationHolder.builder;
                if(builder==null){
                    UpdateReminder reminder = h.updateReminder();
                    String channelId = reminder.channelId;
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(reminder.bigText);
                    bigTextStyle.setBigContentTitle(reminder.notificationTitle);
                    bigTextStyle.setSummaryText(reminder.summaryText);


                    // Tapping the notification body opens BigTextMainActivity, which cancels id
                    // 888 itself.
                    Intent mainAppFileIntent = new Intent(BigTextIntentService.this, BigTextMainActivity.class);
                    // Sets the Activity to start in a new, empty task
                    mainAppFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Creates the PendingIntent
                    PendingIntent mainAppPendingIntent =
                            PendingIntent.getActivity(
                                    BigTextIntentService.this,
                                    0, mainAppFileIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            );
                    Intent snoozeIntent = new Intent(BigTextIntentService.this, BigTextIntentService.class);
                    snoozeIntent.setAction("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.SNOOZE");

                    // Snooze and dismiss both use request code 0 but differ in action, and intents
                    // with different actions do not match, so the two PendingIntents stay
                    // separate.
                    PendingIntent pendingSnoozeIntent =
                            PendingIntent.getService(BigTextIntentService.this, 0, snoozeIntent, 0);

                    NotificationCompat.Action snoozeAction =
                            new NotificationCompat.Action.Builder(R.drawable.ic_baseline_alarm_on_white_48, "Snooze", pendingSnoozeIntent).build();
                    final Intent dismissIntent = new Intent(BigTextIntentService.this,  BigTextIntentService.class);
                    dismissIntent.setAction("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.DISMISS");

                    PendingIntent pendingDismiss =
                            PendingIntent.getService(BigTextIntentService.this, 0, dismissIntent, 0);

                    NotificationCompat.Action dismissAction =
                            new NotificationCompat.Action.Builder(R.drawable.ic_outline_cancel_white_48, "Dismiss", pendingDismiss).build();

                    // The cache is set before the builder is configured; the setters below run on
                    // that same object before build is called.
                    builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
                    NotificationHolder.builder = builder;
                    builder.setStyle(bigTextStyle);
                    builder.setContentTitle(reminder.title);
                    builder.setContentText(reminder.text);
                    builder.setSmallIcon(R.drawable.ic_outline_notifications_active_48); //small icon for collapsed state
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_baseline_alarm_on_white_48)); //large icon for expanded state
                    builder.setContentIntent(mainAppPendingIntent);
                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                    builder.setCategory("reminder");
                    builder.setVisibility(reminder.icon);
                    builder.setPriority(reminder.priority);
                    builder.addAction(snoozeAction);
                    builder.addAction(dismissAction);
                }
                Notification bigTextNotification = builder.build();
                if(bigTextNotification!=null) {
                    final Context context = getApplicationContext();
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // Cancelling first and posting again after the delay makes the reminder
                    // disappear for the delay and then come back.
                    notificationManager.cancel(888);
                    try {
                        // This blocks the single worker thread, so other intents queued to this
                        // service, such as a dismiss, wait until the delay ends.
                        Thread.sleep(snoozeDelayMillis );
                    } catch (InterruptedException e) {
                        // On interrupt the flag is restored and the wait ends early; the
                        // notification is still posted.
                        Thread.currentThread().interrupt();
                    }

                    // Posting under 888 replaces any notification already shown with that id.
                    notificationManager.notify(888, bigTextNotification);

                }
            }
        }
    }

}
