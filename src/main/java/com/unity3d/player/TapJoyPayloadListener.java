/*
 * Keeps the latest push payload and delivers it once to Unity's TapjoyPayloadReceiver, then blanks
 * it so later checks send nothing.
 */
package com.unity3d.player;

public class TapJoyPayloadListener
{

  static String lastPushPayload;

  public static void CheckLastPayloadAndReset()
  {
    String pushPayload = lastPushPayload;
    if (pushPayload != null && !pushPayload.isEmpty())
    {
      UnityPlayer.UnitySendMessage("TapjoyPayloadReceiver", "GetPushPayload", pushPayload);
      lastPushPayload = "";
    }
  }
}
