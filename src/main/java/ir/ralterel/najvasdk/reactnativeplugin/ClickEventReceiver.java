package ir.ralterel.najvasdk.reactnativeplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ClickEventReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      Intent startServiceIntent = new Intent(context, RalterelService.class);
      startServiceIntent.putExtras(intent.getExtras());
      // Action 1 sends these extras to the "ClickReceiver" headless task; RalterelService treats any
      // nonzero Action this way.
      startServiceIntent.putExtra("Action",1);
      context.startService(startServiceIntent);
      Log.d("ClickEventReceiver", "onReceive: "+intent.getExtras());
    }
  }
}
