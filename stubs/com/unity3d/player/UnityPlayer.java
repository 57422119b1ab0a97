// Stand-in for the game engine's player view (Unity): each call logs what it received, nothing more.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
  static final String TAG = "UnityPlayer";

  /**
   * The listener is dropped, so unlike Unity's player this stub never reports unload or quit to
   * it.
   */
  public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents)
  {
    super(context);
    Log.d(TAG, "created");
  }

  public static void UnitySendMessage(String gameObject, String method, String message)
  {
    Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + ": " + message);
  }

  public boolean injectEvent(InputEvent event)
  {
    Log.d(TAG, "injectEvent " + event);
    return true;
  }

  public void configurationChanged(Configuration newConfig) { Log.d(TAG, "configurationChanged " + newConfig); }

  public void destroy() { Log.d(TAG, "destroy"); }

  public void pause() { Log.d(TAG, "pause"); }

  public void resume() { Log.d(TAG, "resume"); }

  public void lowMemory() { Log.d(TAG, "lowMemory"); }

  public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged " + hasFocus); }

  public void newIntent(Intent intent) { Log.d(TAG, "newIntent " + intent.getExtras()); }
}
