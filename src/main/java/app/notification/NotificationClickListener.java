/*
 * Click handler that passes its stored notification activity to that activity's static
 * openNotificationSettings, so any view it is attached to opens those settings.
 */
package app.notification;

import android.view.View;

import com.jalsanix.idrum.notification.NotificationActivity;

public class NotificationClickListener implements View.OnClickListener{

    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NotificationActivity.openNotificationSettings(this.activity);
    }
}
