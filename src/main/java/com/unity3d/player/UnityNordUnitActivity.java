/*
 * Hosts the Unity player as the activity's whole content view and forwards lifecycle,
 * configuration, focus, memory and input events to it. onCreate builds the player after the
 * intent's "unity" command line passes through updateUnityCommandLineArguments, then checks the
 * launch intent for a Tapjoy push payload; onNewIntent repeats that check for later intents. A
 * found payload is stored in TapJoyPayloadListener and also sent straight to Unity, so Unity can
 * fetch it again through CheckLastPayloadAndReset. mUnityPlayer is null until onCreate creates it,
 * so callbacks that use it depend on onCreate having run first.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

public class UnityNordUnitActivity extends Activity implements IUnityPlayerLifecycleEvents
{
  protected UnityPlayer mUnityPlayer;

  /**
   * Reads the payload extra from the current intent. When the extra is absent nothing changes;
   * when present it is both stored and sent, so either delivery path can reach Unity.
   */
  public void GetPushPayload()
  {
    String pushPayload = getIntent().getStringExtra("com.tapjoy.PUSH_PAYLOAD");
    if (pushPayload != null)
    {
      TapJoyPayloadListener.lastPushPayload = pushPayload;
      Log.d("Tapjoy", "Tapjoy push notification with payload: " + pushPayload);
      UnityPlayer.UnitySendMessage("TapjoyPayloadReceiver", "GetPushPayload", pushPayload);
    }
  }

  /**
   * Subclasses can rewrite the launch command line here; returning cmdLine unchanged keeps the
   * arguments as they arrived, including null.
   */
  protected String updateUnityCommandLineArguments(String cmdLine)
  {
    return cmdLine;
  }


  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Only ACTION_MULTIPLE events go straight to Unity here; all other key events take the normal
    // Activity dispatch path.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
      return mUnityPlayer.injectEvent(event);
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    mUnityPlayer.configurationChanged(newConfig);
  }

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    Log.d("TestOnCreate", "TestOnCreate: 1");

    // Must come before setContentView, because Android rejects window feature requests once
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    Log.d("TestOnCreate", "TestOnCreate: 2");

      super.onCreate(savedInstanceState);

    Log.d("TestOnCreate", "TestOnCreate: 3");

      String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));

    Log.d("TestOnCreate", "TestOnCreate: 4");

      // The rewritten value is stored back under the same key before the player is constructed, so
      // the intent already carries it when the UnityPlayer is created.
      getIntent().putExtra("unity", cmdLine);

    Log.d("TestOnCreate", "TestOnCreate: 5");

      mUnityPlayer = new UnityPlayer(this, this);

    Log.d("TestOnCreate", "TestOnCreate: 6");

      setContentView(mUnityPlayer);

    Log.d("TestOnCreate", "TestOnCreate: 7");

      mUnityPlayer.requestFocus();

    Log.d("TestOnCreate", "TestOnCreate: 8");

      GetPushPayload();

    Log.d("TestOnCreate", "TestOnCreate: 9");
  }

  @Override protected void onDestroy()
  {
    mUnityPlayer.destroy();
    super.onDestroy();
  }

  @Override protected void onPause()
  {
    super.onPause();
    mUnityPlayer.pause();
  }

  @Override protected void onResume()
  {
    super.onResume();
    mUnityPlayer.resume();
  }

  @Override public void onLowMemory()
  {
    Log.d("TestOnLowMemory", "TestOnLowMemory: 1");
    super.onLowMemory();

    Log.d("TestOnLowMemory", "TestOnLowMemory: 2");

    mUnityPlayer.lowMemory();

    Log.d("TestOnLowMemory", "TestOnLowMemory: 3");
  }

  @Override public void onTrimMemory(int level)
  {
    Log.d("TestOnTrimMemory", "TestOnTrimMemory: 1");
    super.onTrimMemory(level);

    Log.d("TestOnTrimMemory", "TestOnTrimMemory: 2");

    // Only the critical running level passes a low-memory notice to Unity; milder levels reach
    // just the superclass.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL)
    {
      Log.d("TestOnTrimMemory", "TestOnTrimMemory: 3");
        mUnityPlayer.lowMemory();
      Log.d("TestOnTrimMemory", "TestOnTrimMemory: 4");
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    mUnityPlayer.windowFocusChanged(hasFocus);
  }

  @Override protected void onNewIntent(Intent intent)
  {
    // Keep the latest intent so that later getIntent() calls see it
    setIntent(intent);
    // Unity receives the new intent first, then the payload check reads it through getIntent(),
    // which setIntent has just updated.
    mUnityPlayer.newIntent(intent);
    GetPushPayload();
  }

  // Quit Unity
  @Override public void onUnityPlayerQuitted()
  {
    // Ends the whole process rather than only finishing this activity.
    android.os.Process.killProcess(android.os.Process.myPid());
  }

// Unity player unloaded: move the task to the background
  @Override public void onUnityPlayerUnloaded()
  {
    moveTaskToBack(true);
  }

  /**
   * Key and touch callbacks hand every event to Unity and return its result as the handled flag.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }
  @Override public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }
  @Override public boolean onTouchEvent(MotionEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }

/*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }
}
