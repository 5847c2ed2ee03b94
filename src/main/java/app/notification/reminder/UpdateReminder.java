/*
 * Concrete notification settings for the update reminder. The constructor fills every inherited
 * field with fixed values and adds a big-text title, body and summary line. toString joins the
 * title and big text with nothing between them.
 */
package app.notification.reminder;

import android.app.Notification;
import android.app.NotificationManager;

public class UpdateReminder extends NotificationSettings {

	public String notificationTitle;
	public String bigText;
	public String summaryText;

	/**
	 * Shared static instance slot; the constructor does not assign it.
	 */
	public static UpdateReminder instance;

	@Override
	public String toString() {
		return  this.notificationTitle + this.bigText;
	}

	public UpdateReminder() {
		title = "Checking for updates?";
		text = "Update to the latest release!";

		icon = 0;
		notificationTitle = "Checking for updates?";
		bigText = "... Click here to go to play store to check the latest version.";
		summaryText = "New release is now available";

		channelId = "channel_reminder_1";
		channelName = "Syntaxia Notifications";
		channelDescription = "Syntaxia Reminder Notifications";
		importance = NotificationManager.IMPORTANCE_DEFAULT;
		ongoing = false;
		priority = Notification.PRIORITY_HIGH;
	}
}
