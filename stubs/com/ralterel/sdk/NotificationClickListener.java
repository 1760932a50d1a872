// Stand-in for the push SDK.
package com.ralterel.sdk;

public interface NotificationClickListener {
    void onClickNotification(String notificationId, int buttonIndex);
}
