/*
 * Runs the plugin end to end under Robolectric and prints what its JS side would see. JsHost poses
 * as the React context: it turns every JS module call and headless task into a line of text. The
 * single test attaches an activity, creates and initializes the module, registers both callbacks,
 * and has the client receive and click a notification. It then asks for the token and fires both
 * broadcast receivers. The client calls only work after initializeRalterel, because
 * RalterelClient's static configuration is only set through getInstance(context, configuration).
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.ralterel.sdk.RalterelClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: plays a React Native app's part and prints what its JS gets. Run: mvn -q test -Dtest=ExampleApp */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /** Stands in for the host's JS engine: records the events and headless tasks that reach it. */
    static class JsHost extends ReactApplicationContext {
        /**
         * Messages in arrival order; the tests compare this list to exact expected lists.
         */
        final List<String> received = new ArrayList<>();

        JsHost() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Always true, so code that checks for a live instance goes on to the JS module.
         */
        @Override
        public boolean hasActiveReactInstance() {
            return true;
        }

        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> module) {
            // Gives a dynamic proxy for any JS module interface, so each call is recorded as "name
            // [args]". For example, emit("data", "{\"a\":1}") becomes "emit [data, {\"a\":1}]".
            // The handler returns record's null, which suits void JS methods.
            return module.cast(Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[] {module},
                    (proxy, method, args) -> record(method.getName() + " " + Arrays.toString(args))));
        }

        /**
         * Returns null so that it can serve directly as the proxy handler's result.
         */
        Object record(String message) {
            System.out.println("JS got: " + message);
            received.add(message);
            return null;
        }

        /** Lists RalterelPackage as the app does and takes its module. */
        InitializeModule start(boolean withActivity) {
            // Resuming the host with a real activity gives the context a current activity; without
            // one, initializeRalterel emits nothing (see RalterelPackageTest).
            if (withActivity) {
                onHostResume(Robolectric.setupActivity(Activity.class));
            }
            // Index 0 relies on the package giving exactly one module, which
            // packageGivesOnlyRalterelModule checks.
            return (InitializeModule) new RalterelPackage().createNativeModules(this).get(0);
        }

        /** Android delivers a broadcast, then HeadlessJsTaskService runs the intent that it started. */
        void broadcast(BroadcastReceiver receiver, String notificationId) {
            receiver.onReceive(this, new Intent().putExtra("notificationId", notificationId));
            // Robolectric does not run services, so this pulls the intent that the receiver
            // started from the shadow application and runs it by hand.
            runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }

        void runService(Intent intent) {
            // A null config means the intent asks for no task; a bare Intent with no extras gives
            // null.
            HeadlessJsTaskConfig config = new RalterelService().getTaskConfig(intent);
            if (config != null) {
                // The context's task start reaches the proxy as "startHeadlessTask [id, task,
                // data]"; each new JsHost gets its own context, so its first task id is 1.
                HeadlessJsTaskContext.getInstance(this).startTask(config);
            }
        }
    }

    @Test
    public void run() {
        JsHost js = new JsHost();
        InitializeModule module = js.start(true);
        module.initializeRalterel(true);
        module.setReceiveNotificationListener(args -> js.record("receive callback " + Arrays.toString(args)));
        module.setNotificationClickListener(args -> js.record("click callback " + Arrays.toString(args)));
        RalterelClient.getInstance().receiveNotification("welcome-1", "{\"offer\":\"10%\"}");
        RalterelClient.getInstance().clickNotification("welcome-1", 2);
        module.getSubscribedToken(args -> js.record("token callback " + Arrays.toString(args)));
        js.broadcast(new NotificationReceiver(), "welcome-1");
        js.broadcast(new ClickEventReceiver(), "welcome-1");
    }
}
