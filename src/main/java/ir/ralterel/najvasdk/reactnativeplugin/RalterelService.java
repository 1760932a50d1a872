/*
 * Runs a headless JavaScript task for each intent the two broadcast receivers start, picking the
 * task name from the integer Action extra and passing all extras to JavaScript as a map. Either
 * task gets a 5000 ms timeout.
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import javax.annotation.Nullable;

public class RalterelService extends HeadlessJsTaskService {
    @Override
    public @Nullable HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        Bundle extras = intent.getExtras();
        // Returning null makes HeadlessJsTaskService start no task for this intent.
        if (extras == null) {
            return null;
        }
        Log.d("RalterelService", "getTaskConfig: "+extras);
        // getInt yields 0 for a missing Action, so extras without one go to NotificationReceiver.
        if(extras.getInt("Action") == 0){
            return new HeadlessJsTaskConfig(
                    "NotificationReceiver",
                    Arguments.fromBundle(extras),
                    5000L, // timeout for the task
                    true // whether the task is allowed in foreground
            );
        }else {
            return new HeadlessJsTaskConfig(
                    "ClickReceiver",
                    Arguments.fromBundle(extras),
                    5000L, // timeout for the task
                    true // whether the task is allowed in foreground
            );
        }
    }
}
