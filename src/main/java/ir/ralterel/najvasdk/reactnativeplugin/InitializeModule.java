/*
 * Exposes a push-notification SDK to React Native JavaScript. initializeRalterel builds a
 * configuration whose subscription and JSON-data callbacks are forwarded to JS as device events
 * named by the two constants, then registers the client for activity lifecycle callbacks. The
 * notification receive and click setters wrap a JS callback in SDK listeners, and
 * getSubscribedToken hands back the current token through a callback. The React context stored in
 * the constructor is the state that the event-emitting listeners share.
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralterel.sdk.RalterelClient;
import com.ralterel.sdk.RalterelConfiguration;
import com.ralterel.sdk.RalterelJsonDataListener;
import com.ralterel.sdk.NotificationClickListener;
import com.ralterel.sdk.NotificationReceiveListener;
import com.ralterel.sdk.UserSubscriptionListener;

import javax.annotation.Nonnull;

public class InitializeModule extends ReactContextBaseJavaModule {

    /**
     * Event name JS must listen for on the device event emitter to receive the token passed to
     * onUserSubscribed.
     */
    public static final String HANDLER_EVENT_NAME = "userHandler";
    /**
     * Event name carrying each JSON string from onReceiveJson, passed through unparsed.
     */
    public static final String DATA_EVENT_NAME = "data";
    /**
     * Kept in a field so the anonymous listeners can still reach the JS event emitter after
     * initializeRalterel returns.
     */
    public ReactApplicationContext reactContext;

    public InitializeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.RalterelModule, so renaming it breaks the
        // JS side.
        return "RalterelModule";
    }

    @ReactMethod
    public void initializeRalterel(boolean isLocationEnabled) {
        RalterelConfiguration configuration = new RalterelConfiguration();

        // The JS boolean picks exactly one of the two location calls, so false explicitly disables
        // location rather than leaving a default.
        if (isLocationEnabled){
            configuration.enableLocation();
        } else {
            configuration.disableLocation();
        }

        configuration.setUserSubscriptionListener(new UserSubscriptionListener() {
            @Override
            public void onUserSubscribed(String token) {
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(HANDLER_EVENT_NAME, token);
            }
        });

        configuration.setRalterelJsonDataListener(new RalterelJsonDataListener() {
            @Override
            public void onReceiveJson(String json) {
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(DATA_EVENT_NAME, json);
            }
        });

        // Only when an activity is current is RalterelClient.getInstance given this configuration and
        // registered for activity lifecycle callbacks; otherwise the listeners set above are never
        // handed over.
        if (getCurrentActivity() != null) {
            getCurrentActivity().getApplication()
                    .registerActivityLifecycleCallbacks(RalterelClient.getInstance(reactContext, configuration));
        }

        // getCurrentActivity() is read again here, so a null in this log means the registration
        // above was skipped.
        Log.d("RALTEREL_INIT", "initialize: " + getCurrentActivity() + ", " + configuration);
    }

    @ReactMethod
    public void setReceiveNotificationListener(Callback callback) {
        // Sets the listener on the static RalterelClient.configuration, not on the object built in
        // initializeRalterel.
        RalterelClient.configuration.setReceiveNotificationListener(new NotificationReceiveListener() {
            @Override
            public void onReceiveNotification(String s) {
                Log.d("RALTEREL_INIT", "onReceiveNotification: " + s);
                // React Native lets each Callback be invoked once, so this listener hands JS a
                // single notification per registered callback.
                callback.invoke(s);
            }
        });
    }

    @ReactMethod
    public void setNotificationClickListener(Callback callback) {
        RalterelClient.configuration.setNotificationClickListener(new NotificationClickListener() {
            @Override
            public void onClickNotification(String s, int i) {
                Log.d("RALTEREL_INIT", "onNotificationClick: " + s + " - " + i);
                // JS receives the string first and the int second, as two separate callback
                // arguments.
                callback.invoke(s, i);
            }
        });
    }

    @ReactMethod
    public void getSubscribedToken(Callback callback) {
        // Uses the no-argument getInstance, unlike initializeRalterel.
        callback.invoke(RalterelClient.getInstance().getSubscribedToken());
    }
}
