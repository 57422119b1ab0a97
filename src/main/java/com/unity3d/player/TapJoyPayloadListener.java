package com.unity3d.player;

public class TapJoyPayloadListener
{

  static String lastPushPayload;

  public static void CheckLastPayloadAndReset()
  {
    // Read the static once so the null check and the send use the same value; an empty string
    // means nothing pending.
    String l_pushPayload = lastPushPayload;
    if (l_pushPayload != null && !l_pushPayload.isEmpty())
    {
      UnityPlayer.UnitySendMessage("TapjoyPayloadReceiver", "GetPushPayload", l_pushPayload);
      // Reset to empty rather than null, so a second call sends nothing until a new payload is
      // stored.
      lastPushPayload = "";
    }
  }
}
