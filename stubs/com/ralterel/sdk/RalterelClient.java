// Stand-in for the push SDK: keeps the device's token; receiveNotification and clickNotification
// play the push server's part.
package com.ralterel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class RalterelClient implements Application.ActivityLifecycleCallbacks {
    public static RalterelConfiguration configuration;
    private static RalterelClient instance;
    private final String token;

    private RalterelClient(String token) {
        this.token = token;
    }

    public static RalterelClient getInstance(Context context, RalterelConfiguration configuration) {
        RalterelClient.configuration = configuration;
        SharedPreferences preferences = context.getSharedPreferences("ralterel", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        instance = new RalterelClient(token);
        configuration.userSubscriptionListener.onUserSubscribed(token);
        return instance;
    }

    public static RalterelClient getInstance() {
        return instance;
    }

    public String getSubscribedToken() {
        return token;
    }

    public void receiveNotification(String notificationId, String json) {
        if (configuration.receiveNotificationListener != null) {
            configuration.receiveNotificationListener.onReceiveNotification(notificationId);
        }
        configuration.jsonDataListener.onReceiveJson(json);
    }

    public void clickNotification(String notificationId, int buttonIndex) {
        if (configuration.notificationClickListener != null) {
            configuration.notificationClickListener.onClickNotification(notificationId, buttonIndex);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
