// Stand-in for Firebase's C++ messaging service: the push service the app's service extends.
package com.google.firebase.messaging.cpp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.google.firebase.messaging.RemoteMessage;

public class ListenerService extends Service
{
  public void onMessageReceived(RemoteMessage remoteMessage) {}

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
}
