/*
 * Receives Firebase push messages through the Firebase C++ listener service and hands each
 * message's data map to Tapjoy, with debug logs before and after.
 */
package com.unity3d.player;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;
import com.tapjoy.Tapjoy;

public class FCMMessageService extends ListenerService
{
  public void onMessageReceived(RemoteMessage remoteMessage)
  {
    Log.d("TestOnMessageReceived", "TestOnMessageReceived: 1");
    Tapjoy.setReceiveRemoteNotification(getApplicationContext(), remoteMessage.getData());
    Log.d("TestOnMessageReceived", "TestOnMessageReceived: 2");
  }
}
