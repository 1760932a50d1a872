/*
 * Checks each path from the plugin to JS, using ExampleApp.JsHost for recorded JS calls and the
 * list got for callback arguments. JUnit builds a new instance for each test, so js and got start
 * empty every time. RalterelClient's configuration and instance are static, though, and outlive a
 * test, so tests that use the client call initialized() first. The broadcast and service tests
 * skip initialization and check headless tasks alone.
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.ralterel.sdk.RalterelClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RalterelPackageTest {
    private final ExampleApp.JsHost js = new ExampleApp.JsHost();
    private final List<Object> got = new ArrayList<>();

    private InitializeModule initialized() {
        InitializeModule module = js.start(true);
        module.initializeRalterel(true);
        return module;
    }

    /**
     * Expects exactly one recorded call, so neither the receiver nor the service may emit anything
     * else; the id is 1 because js is fresh.
     */
    private void assertBroadcastRuns(BroadcastReceiver receiver, String task) {
        js.start(true);
        js.broadcast(receiver, "n1");
        assertEquals(List.of("startHeadlessTask [1, " + task + "]"), js.received);
    }

    @Test
    public void packageGivesOnlyRalterelModule() {
        List<NativeModule> modules = new RalterelPackage().createNativeModules(js);
        assertEquals(1, modules.size());
        assertEquals("RalterelModule", modules.get(0).getName());
        assertTrue(new RalterelPackage().createViewManagers(js).isEmpty());
    }

    @Test
    public void initializeHandsConfigurationToClientAndReportsToken() {
        InitializeModule module = initialized();
        assertTrue(RalterelClient.configuration.isLocationEnabled());
        // Reads the Application's private callback list by reflection to prove the client was
        // registered for activity lifecycle events.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(RalterelClient.getInstance()));
        // The stub's token is a random UUID, so the expected text is built from the client's own
        // token; initialization emits nothing but this.
        assertEquals(List.of("emit [userHandler, " + RalterelClient.getInstance().getSubscribedToken() + "]"), js.received);
        // A second call with false replaces the configuration, so the location choice follows the
        // latest argument.
        module.initializeRalterel(false);
        assertFalse(RalterelClient.configuration.isLocationEnabled());
    }

    @Test
    public void initializeWithoutActivityHandsNothingOver() {
        // Without a current activity neither the token emit nor anything else reaches JS.
        js.start(false).initializeRalterel(true);
        assertTrue(js.received.isEmpty());
    }

    @Test
    public void notificationDataReachesJs() {
        initialized();
        RalterelClient.getInstance().receiveNotification("n1", "{\"a\":1}");
        // Index 1, because index 0 holds the userHandler emit from initialization.
        assertEquals("emit [data, {\"a\":1}]", js.received.get(1));
    }

    @Test
    public void receiveCallbackGetsNotification() {
        initialized().setReceiveNotificationListener(args -> got.addAll(List.of(args)));
        RalterelClient.getInstance().receiveNotification("n1", "{}");
        // The receive callback gets only the notification id, not the JSON.
        assertEquals(List.of("n1"), got);
    }

    @Test
    public void clickCallbackGetsNotificationAndButton() {
        initialized().setNotificationClickListener(args -> got.addAll(List.of(args)));
        RalterelClient.getInstance().clickNotification("n1", 2);
        // The button index arrives as the Integer 2.
        assertEquals(List.of("n1", 2), got);
    }

    @Test
    public void subscribedTokenIsTheReportedOne() {
        initialized().getSubscribedToken(args -> got.addAll(List.of(args)));
        // The callback's token must match the one already emitted under userHandler.
        assertEquals(List.of("emit [userHandler, " + got.get(0) + "]"), js.received);
    }

    @Test
    public void notificationBroadcastRunsNotificationTask() {
        // The receiver sends Action as the double 0.0; the click receiver below sends 1.0.
        assertBroadcastRuns(new NotificationReceiver(), "NotificationReceiver, {Action=0.0, notificationId=n1}");
    }

    @Test
    public void clickBroadcastRunsClickTask() {
        assertBroadcastRuns(new ClickEventReceiver(), "ClickReceiver, {Action=1.0, notificationId=n1}");
    }

    @Test
    public void serviceRunsNoTaskWithoutExtrasAndNotificationTaskWithoutAction() {
        // With no extras the service gives no task config, so nothing is recorded.
        js.runService(new Intent());
        assertTrue(js.received.isEmpty());
        // Extras without an Action still start the NotificationReceiver task, with the extras
        // passed on as they are.
        js.runService(new Intent().putExtra("id", "n1"));
        assertEquals(List.of("startHeadlessTask [1, NotificationReceiver, {id=n1}]"), js.received);
    }
}
