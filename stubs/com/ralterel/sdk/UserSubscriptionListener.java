// Stand-in for the push SDK.
package com.ralterel.sdk;

public interface UserSubscriptionListener {
    void onUserSubscribed(String token);
}
