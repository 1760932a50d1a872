// Stand-in for the push SDK.
package com.ralterel.sdk;

public interface NotificationReceiveListener {
    void onReceiveNotification(String notificationId);
}
