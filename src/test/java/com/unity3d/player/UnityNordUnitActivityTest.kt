/*
 * Drives UnityNordUnitActivity and FCMMessageService under Robolectric and checks what reaches the
 * Unity player and the Tapjoy service through the lines their stubs log. The helpers read the
 * UnityPlayer log, build the exact line the player stub writes for a payload message, and start
 * the activity from the app's launch intent with a command line and an optional payload. Tests
 * clear the log wherever earlier setup would add lines.
 */
package com.unity3d.player

import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UnityNordUnitActivityTest {

    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun sent() = log("UnityPlayer").filter { it.startsWith("UnitySendMessage") }

    /**
     * Matches the stub's gameObject.method: message format, so p1 gives UnitySendMessage
     * TapjoyPayloadReceiver.GetPushPayload: p1.
     */
    private fun send(payload: String) = "UnitySendMessage TapjoyPayloadReceiver.GetPushPayload: $payload"

    private fun launchIntent(payload: String?): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("unity", "-batch")
            .putExtra("com.tapjoy.PUSH_PAYLOAD", payload)
    }

    private fun start(payload: String?) = Robolectric.buildActivity(UnityNordUnitActivity::class.java, launchIntent(payload)).setup()

    @Test
    fun launchHandsTheCommandLineAndPayloadToThePlayer() {
        val activity = start("p1").get()

        assertEquals("-batch", activity.intent.getStringExtra("unity"))
        assertSame(activity.mUnityPlayer, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("p1", TapJoyPayloadListener.lastPushPayload)
        assertEquals(listOf(send("p1")), sent())

        // Cleared so that only the second launch's messages are counted.
        ShadowLog.clear()
        start(null)
        assertEquals(emptyList<String>(), sent())
    }

    @Test
    fun newIntentReplacesTheIntentAndDeliversItsPayload() {
        val controller = start(null)
        val next = launchIntent("p2")
        controller.newIntent(next)

        assertSame(next, controller.get().intent)
        assertTrue(log("UnityPlayer").any { it.startsWith("newIntent") && it.contains("p2") })
        assertEquals(listOf(send("p2")), sent())
    }

    @Test
    fun pendingPayloadIsSentOnceUntilANewOne() {
        TapJoyPayloadListener.lastPushPayload = "p3"
        // Two checks with one payload set may send it only once.
        TapJoyPayloadListener.CheckLastPayloadAndReset()
        TapJoyPayloadListener.CheckLastPayloadAndReset()
        assertEquals(listOf(send("p3")), sent())
    }

    @Test
    fun lifecycleAndInputReachThePlayer() {
        val controller = start(null)
        val activity = controller.get()
        // Cleared after setup, so the expected list holds only the calls below.
        ShadowLog.clear()
        val now = SystemClock.uptimeMillis()
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)

        // These three memory calls are expected to yield just two lowMemory lines between them.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        activity.onLowMemory()
        activity.onWindowFocusChanged(false)
        activity.onConfigurationChanged(Configuration(activity.resources.configuration))
        // Each of these five input calls expects a true result and one injectEvent line; the last
        // is a multi-character key event.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
        assertTrue(activity.onTouchEvent(touch))
        assertTrue(activity.onGenericMotionEvent(touch))
        assertTrue(activity.dispatchKeyEvent(KeyEvent(now, "ab", 0, 0)))
        // stop adds no player line, so this chain expects pause, resume, pause, destroy.
        controller.pause().resume().pause().stop().destroy()

        val calls = log("UnityPlayer").map { it.substringBefore(' ') }
        assertEquals(
            listOf("lowMemory", "lowMemory", "windowFocusChanged", "configurationChanged")
                + List(5) { "injectEvent" } + listOf("pause", "resume", "pause", "destroy"),
            calls
        )
        // Unloading the player must move the task to the back.
        activity.onUnityPlayerUnloaded()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun pushDataGoesToTheAdService() {
        val service = Robolectric.buildService(FCMMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("payload", "p4") }))
        // The message data is a one-entry map, logged in its toString form.
        assertEquals(listOf("setReceiveRemoteNotification {payload=p4}"), log("Tapjoy"))
    }
}
