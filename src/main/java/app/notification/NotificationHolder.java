package app.notification;

import b.i.e.g;

public final class NotificationHolder {

    /**
     * Static slot shared by the whole process; it stays null until something assigns it.
     */
    public static g builder = null;
}
