// Stand-in for the game engine's player lifecycle callbacks (Unity), as the activity implements them.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents
{
  void onUnityPlayerQuitted();

  void onUnityPlayerUnloaded();
}
