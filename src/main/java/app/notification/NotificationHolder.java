/*
 * Holds one shared static notification builder, which is null until some code assigns it.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

public final class NotificationHolder {

    public static NotificationCompat.Builder builder = null;
}
