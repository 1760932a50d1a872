/*
 * Relays a received broadcast to RalterelService, adding Action 0 so the service runs the
 * "NotificationReceiver" headless JavaScript task with the broadcast's extras.
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      Intent startServiceIntent = new Intent(context, RalterelService.class);
      // Action is put after the copied extras, so it replaces any Action the broadcast carried.
      startServiceIntent.putExtras(intent.getExtras());
      // Action 0 makes RalterelService run the "NotificationReceiver" headless task with the received
      // extras.
      startServiceIntent.putExtra("Action",0);
      context.startService(startServiceIntent);
      Log.d("NotificationReceiver", "onReceive: "+intent.getExtras());
    }
  }
}
