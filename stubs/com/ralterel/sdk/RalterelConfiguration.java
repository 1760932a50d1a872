// Stand-in for the push SDK: keeps the app's choices and listeners.
package com.ralterel.sdk;

public class RalterelConfiguration {
    private boolean locationEnabled = true;
    UserSubscriptionListener userSubscriptionListener;
    RalterelJsonDataListener jsonDataListener;
    NotificationReceiveListener receiveNotificationListener;
    NotificationClickListener notificationClickListener;

    public void enableLocation() {
        locationEnabled = true;
    }

    public void disableLocation() {
        locationEnabled = false;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setUserSubscriptionListener(UserSubscriptionListener listener) {
        userSubscriptionListener = listener;
    }

    public void setRalterelJsonDataListener(RalterelJsonDataListener listener) {
        jsonDataListener = listener;
    }

    public void setReceiveNotificationListener(NotificationReceiveListener listener) {
        receiveNotificationListener = listener;
    }

    public void setNotificationClickListener(NotificationClickListener listener) {
        notificationClickListener = listener;
    }
}
