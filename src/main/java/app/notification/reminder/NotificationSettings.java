/*
 * Abstract field bag for a notification's title, text and icon plus the channel and display
 * settings it is posted with.
 */
package app.notification.reminder;

public abstract class NotificationSettings {

    public String title;
    public String text;
    public int icon;

    public String channelId;
    public CharSequence channelName;
    public String channelDescription;
    public int importance;
    public boolean ongoing;
    public int priority;

}
