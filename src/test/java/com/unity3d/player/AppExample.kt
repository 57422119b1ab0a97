/*
 * Runs one launch-to-teardown pass of the Unity activity and its push service, taking each input
 * from a system property with a default: the launch command line, two push payloads and a push
 * message.
 */
package com.unity3d.player

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Starts the app with Robolectric as its host; the README gives the command and its settings. */
@RunWith(RobolectricTestRunner::class)
class AppExample {

    @Test
    fun run() {
        // Sends log output to standard output, so a run shows what each stub received.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("unity", System.getProperty("unity", "-batch"))
            .putExtra("com.tapjoy.PUSH_PAYLOAD", System.getProperty("payload", "launch"))
        val activity = Robolectric.buildActivity(UnityNordUnitActivity::class.java, launch).setup()
        // A second intent with another payload drives the activity's new-intent path while it is
        // running.
        activity.newIntent(Intent(launch).putExtra("com.tapjoy.PUSH_PAYLOAD", System.getProperty("payload2", "reopen")))
        Robolectric.buildService(FCMMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("push", System.getProperty("push", "hello")) }))
        activity.pause().stop().destroy()
    }
}
