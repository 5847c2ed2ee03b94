/*
 * Covers the update reminder. Opening the notification screen posts notification 888 with two
 * service actions and a content link. The reminder is held back when notifications are off, and
 * the screen offers a link to the system settings instead. The intent service's SNOOZE action
 * cancels the reminder and posts it again later, while DISMISS, or opening the activity the
 * notification starts, cancels it.
 */
package com.jalsanix.idrum.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.notification.NotificationHolder;

import com.jalsanix.idrum.notification.handlers.BigTextIntentService;
import com.jalsanix.idrum.notification.handlers.BigTextMainActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The service's action strings: this prefix followed by SNOOZE or DISMISS.
     */
    private static final String ACTION = "com.jalsanix.piano_tiles_and_learn.notification.handlers.action.";
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        Context app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The static builder is cleared so each test builds the notification anew and does not
        // reuse one left by an earlier test.
        NotificationHolder.builder = null;
    }

    private Notification openNotificationScreenFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_btn_notification).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Builds the screen the home button started, which posts the reminder; it is then read
        // back from the shadow manager by id.
        Robolectric.buildActivity(NotificationActivity.class, next).setup();
        return notifications.getNotification(888);
    }

    @Test
    public void openingTheScreenPostsTheReminderWithItsActionsAndStoreLink() {
        Notification n = openNotificationScreenFromHome();
        assertNotNull(n);
        assertEquals("channel_reminder_1", n.getChannelId());
        assertEquals("Checking for updates?", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Update to the latest release!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("... Click here to go to play store to check the latest version.", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("New release is now available", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(2, n.actions.length);
        // The actions hold PendingIntents; the shadow's saved Intent reveals the action each one
        // wraps.
        assertEquals(ACTION + "SNOOZE", shadowOf(n.actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals(ACTION + "DISMISS", shadowOf(n.actions[1].actionIntent).getSavedIntent().getAction());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.jalsanix.idrum", open.getDataString());
    }

    @Test
    public void withNotificationsOffTheSnackbarOpensTheAppsNotificationSettings() {
        // With notifications off, the screen must post nothing and show an Enable action instead.
        notifications.setNotificationsEnabled(false);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertNull(notifications.getNotification(888));
        View action = findText(activity.getWindow().getDecorView(), "Enable");
        action.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.jalsanix.idrum", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void snoozeCancelsTheReminderAndPostsItAgainAfterTheWait() throws Exception {
        openNotificationScreenFromHome();
        BigTextIntentService service = Robolectric.buildIntentService(BigTextIntentService.class).create().get();
        // Snooze blocks while it waits, so it runs on its own thread. One second in, the reminder
        // must be gone; join waits up to 10 s, so the repost has to happen within that time.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent(ACTION + "SNOOZE")));
        worker.start();
        Thread.sleep(1000);
        assertNull(notifications.getNotification(888));
        worker.join(10000);
        assertNotNull(notifications.getNotification(888));
    }

    @Test
    public void dismissAndOpeningFromTheNotificationCancelIt() {
        openNotificationScreenFromHome();
        BigTextIntentService service = Robolectric.buildIntentService(BigTextIntentService.class).create().get();
        service.onHandleIntent(new Intent(ACTION + "DISMISS"));
        assertNull(notifications.getNotification(888));

        openNotificationScreenFromHome();
        // Starting this activity, as the notification's tap would, also cancels the reminder.
        Robolectric.buildActivity(BigTextMainActivity.class).setup();
        assertNull(notifications.getNotification(888));
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string, or null;
     * contentEquals compares characters, so styled text still matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
