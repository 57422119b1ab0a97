// Stand-in for the Tapjoy ad service: logs the push data it is handed.
package com.tapjoy;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class Tapjoy
{
  public static void setReceiveRemoteNotification(Context context, Map<String, String> data)
  {
    Log.d("Tapjoy", "setReceiveRemoteNotification " + data);
  }
}
