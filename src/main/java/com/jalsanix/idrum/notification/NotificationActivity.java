/*
 * On creation, this screen checks whether the app may post notifications. If it may not, a
 * snackbar offers an action handled by NotificationClickListener. If it may, a big-text reminder
 * is built from UpdateReminder values and posted under a fixed id. Tapping the notification opens
 * a store page picked by the stored app-store preference, and its snooze and dismiss actions send
 * intents to BigTextIntentService. The builder is stored in NotificationHolder.builder. Back, the
 * toolbar's navigation icon and the menu items switch screens through IntentHelper, which onCreate
 * creates before any of them can fire.
 */
package com.jalsanix.idrum.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.notification.NotificationClickListener;
import app.notification.NotificationHolder;
import app.notification.reminder.UpdateReminder;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import c.d.b.b.h0.h;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.notification.handlers.BigTextIntentService;
import com.jalsanix.idrum.notification.handlers.BigTextMainActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class NotificationActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public IntentHelper navigator;
    public Toolbar toolbar;
    public ActionBar actionBar;
    public TextView toolbarTitle;
    public TextView versionText;

    public NotificationManagerCompat notificationManager;


    /**
     * Static helper that opens the system notification settings for this app. The
     * "app_package"/"app_uid" extras serve the settings screen before Android 8, and the
     * android.provider.extra.APP_PACKAGE key serves Android 8 and later.
     */
    public static void openNotificationSettings(NotificationActivity activity) {
        Intent intent = new Intent();
        // Link to the Setting panel of the App.
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);

        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());


        // After setting the panel, just start the activity with intent.
        activity.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity through the navigator instead of simply finishing this
        // screen.
        navigator.switchActivity(this, new HomeActivity());
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);


        Toolbar myToolbar = findViewById(R.id.toolbar);
        toolbar = myToolbar;
        setSupportActionBar(myToolbar);


        actionBar = getSupportActionBar();
        // Non-null here because setSupportActionBar was just called with the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);


        toolbarTitle = findViewById(R.id.toolbar_page_title);
        toolbarTitle.setText(getString(R.string.page_title_notifications));
        // The navigation icon shows a menu glyph, but its click listener below calls
        // onBackPressed, which leads to HomeActivity.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        myToolbar.setNavigationOnClickListener(v -> onBackPressed());



        navigator = new IntentHelper();
        final Context context = getApplicationContext();
        notificationManager = NotificationManagerCompat.from(context);
        versionText = findViewById(R.id.version_number);
        // The version label is a fixed string; it is not read from the package info.
        versionText.setText("1.0.0.15");
        // This result picks the branch: a snackbar prompt when notifications are blocked,
        // otherwise build and post the reminder.
        boolean enabled = notificationManager.areNotificationsEnabled();

        if (!enabled) {

            // The message is the enable text, a space, then the app name.
            String snackbarMessage = getString(R.string.notification_enable_text) + " " + getString(R.string.app_name);

            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), snackbarMessage, Snackbar.LENGTH_LONG);

            snackbar.setAction(getString(R.string.notification_enable_action), new NotificationClickListener(this));
            snackbar.show();

        } else {
            Log.d("NotificationActivity", "generateBigTextStyleNotification()");
            // Every text, channel, priority and visibility value used below comes from this
            // reminderInfo.
            UpdateReminder reminderInfo = h.updateReminder();

            // Stays null below API 26, where the builder gets no channel id and channels do not
            // exist.
            String channelId = null;
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                channelId = reminderInfo.channelId;
                CharSequence name = reminderInfo.channelName;
                String description = reminderInfo.channelDescription;
                int importance = reminderInfo.importance;
                // Vibration follows the reminder's ongoing flag, and lockscreen visibility takes
                // its icon value; the builder's setVisibility below uses the same value.
                boolean enableVibrate = reminderInfo.ongoing;
                int lockscreenVisibility = reminderInfo.icon;

                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);
                channel.enableVibration(enableVibrate);
                channel.setLockscreenVisibility(lockscreenVisibility);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Calling this again on each onCreate with an existing id leaves that channel's
                // importance as first set.
                notificationManager.createNotificationChannel(channel);
            }


            // Build notification
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.bigText(reminderInfo.bigText);
            bigTextStyle.setBigContentTitle(reminderInfo.notificationTitle);
            bigTextStyle.setSummaryText(reminderInfo.summaryText);

            Intent bigTextMainActivityIntent = new Intent(this, BigTextMainActivity.class);

            String appStore = PreferenceHelper.getAppStore(getApplicationContext());

            String url = "";
            String urlNav = "";
            // For "googlePlay", url is the rate string followed by the package name, and urlNav is
            // the store string followed by it. Any other store value leaves both strings empty.
            if (appStore.equals("googlePlay")) {
                url = getString(R.string.google_api_rate) + getApplicationContext().getPackageName();
                urlNav = getString(R.string.google_play_store_api) + getApplicationContext().getPackageName();
            } else if (appStore.equals("amazonAppStore")) {
                url = getString(R.string.amazon_api_rate) + getApplicationContext().getPackageName();
                urlNav = getString(R.string.amazon_store_api) + getApplicationContext().getPackageName();

            } else {
                url = "";


            }

            Intent intent;
            // If building the view intent for url throws ActivityNotFoundException, the catch
            // builds one for urlNav instead.
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNav));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            // setFlags replaces the flags added above, so only NEW_TASK and CLEAR_TASK remain on
            // the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // With FLAG_UPDATE_CURRENT and request code 0, an existing matching PendingIntent is
            // kept and its extras are replaced by this intent's.
            PendingIntent rateMyAppIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            /* Use FLAG_UPDATE_CURRENT so that you can extract the extra data in the next activity by calling getIntent().getExtras() */

            Intent snoozePendingIntent = new Intent(this, BigTextIntentService.class);
            snoozePendingIntent.setAction("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.SNOOZE");
            // Snooze and dismiss both use request code 0 and flags 0; their different actions keep
            // the two PendingIntents distinct.
            PendingIntent pendingSnoozeIntent = PendingIntent.getService(this, 0, snoozePendingIntent, 0);
            NotificationCompat.Action action_snooze = new NotificationCompat.Action.Builder(R.drawable.ic_baseline_alarm_on_white_48, getString(R.string.notification_snooze), pendingSnoozeIntent).build();


            Intent dismissPendingIntent = new Intent(this, BigTextIntentService.class);
            dismissPendingIntent.setAction("com.jalsanix.piano_tiles_and_learn.notification.handlers.action.DISMISS");
            PendingIntent pendingDismissIntent = PendingIntent.getService(this, 0, dismissPendingIntent, 0);
            NotificationCompat.Action action_dismiss = new NotificationCompat.Action.Builder(R.drawable.ic_outline_cancel_white_48, getString(R.string.notification_dismiss), pendingDismissIntent).build();


            // channelId is null below API 26.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            // The builder is shared through NotificationHolder.builder, so later
            // changes made through that field act on this same object.
            NotificationHolder.builder = builder;

            builder.setStyle(bigTextStyle);
            builder.setContentTitle(reminderInfo.title);
            builder.setContentText(reminderInfo.text);
            builder.setSmallIcon(R.drawable.ic_outline_notifications_active_48);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_baseline_alarm_on_white_48));
            builder.setContentIntent(rateMyAppIntent);
            // DEFAULT_ALL turns on the default sound, vibration and lights where the system uses
            // them, which is below API 26; from API 26 on the channel decides.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            builder.setCategory("reminder");
            // Priority matters only below API 26; from API 26 on the channel's importance is used.
            builder.setPriority(reminderInfo.priority);
            builder.setVisibility(reminderInfo.icon);
            builder.addAction(action_snooze);
            builder.addAction(action_dismiss);


            Notification notification = builder.build();
            // A fixed id of 888, so each time this runs with notifications enabled it replaces the
            // earlier reminder instead of adding another.
            notificationManager.notify(888, notification);

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_header_about, menu);
        // Removes the share, feedback and rate items from the inflated about menu. Each must exist
        // in that resource, or findItem returns null and getItemId throws.
        menu.removeItem(menu.findItem(R.id.action_share).getItemId());
        menu.removeItem(menu.findItem(R.id.action_feedback).getItemId());
        menu.removeItem(menu.findItem(R.id.action_rate_app).getItemId());
        UiHelper.tintToolbarIcons(this, toolbar, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_songs: {
                // Sets the play/learn mode preference to "modeUndecided" before opening the song
                // list.
                PreferenceHelper.putStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
                this.navigator.switchActivity(this, new SongsActivity());
                return true;
            }
            case R.id.action_play_drum:
                this.navigator.switchActivity(this, new DrumsActivity());
                return true;

            case R.id.action_settings:
                this.navigator.switchActivity(this, new SettingsGroupedActivity());
                return true;
            default:
                // Any other item, including unhandled system items, goes to the default handling.
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Left empty; the listener interface requires both selection callbacks.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }


}
