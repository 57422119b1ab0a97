/*
 * Checks how install referrer outcomes become states. InstallReferrerManager.connect must report
 * connection failures, and store answers that lack details, as InstallReferrerState values.
 * InstallReferrerStateForwarder must map each of those to a ReferrerState and disconnect once per
 * state. One object plays every listener and source role, recording each state it receives, in
 * order, and counting disconnect calls, so each test compares the whole list at once.
 */
package com.eltenix.analytics.internal.platform.repository

import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.eltenix.analytics.internal.modues.analytics.drain
import com.eltenix.analytics.internal.platform.repository.playservice.*
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerState.*
import com.eltenix.analytics.internal.queue.QueueManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class InstallReferrerManagerTest {

    private val states = mutableListOf<Any>()
    private var disconnects = 0
    private val listener = object : InstallReferrerStateListener2, ReferrerStateReceiver, ReferrerRegistry, InstallReferrerSource {
        override fun onReferrerStateChanged(installReferrerState: InstallReferrerState) {
            states.add(installReferrerState)
        }
        override fun onReferrerState(state: ReferrerState) {
            states.add(state)
        }
        override fun disconnect(installReferrerListener: ReferrerStartListener) {
            disconnects++
        }
        override fun onReferrerDisconnected() {}
        override fun connect(installReferrerListener: InstallReferrerStateListener2) {}
        override val referrerSource = this
    }

    @Test
    fun connectFailuresBecomeStates() {
        // Each Throwable is a fresh instance compared by identity, so the four keys stay distinct;
        // mapOf keeps insertion order, so keys and values line up with the recorded states.
        val failures = mapOf(SecurityException() to ReferrerSecurityError, NoClassDefFoundError() to ReferrerNoClassError,
            DeadObjectException() to ReferrerDeadObject, IllegalStateException() to ReferrerUnknownError)
        for (failure in failures.keys) {
            // The mock's default answer makes every call on the connection throw the failure,
            // whichever call connect makes first.
            InstallReferrerManager(Mockito.mock(InstallReferrerConnection::class.java) { throw failure }).connect(listener)
        }
        assertEquals(failures.values.toList(), states)
    }

    @Test
    fun storeAnswersWithoutDetailsBecomeStates() {
        val manager = InstallReferrerManager(InstallReferrerConnection(RuntimeEnvironment.getApplication()))
        // With no storeRecord set, the stub's setup answers FEATURE_NOT_SUPPORTED, which gives the
        // first expected state, ReferrerNotSupported.
        manager.connect(listener)
        drain()
        // Setup answers OK, but the details are gone by the time they are read
        InstallReferrerClient.storeRecord = ReferrerDetails("r", false, 0, 0)
        // The latch holds a task on QueueManager's incoming queue, so any work the second connect
        // queues there waits until storeRecord is null again; the expected ReferrerNotFound
        // depends on that order.
        val gate = CountDownLatch(1)
        QueueManager.runIncoming(gate::await)
        manager.connect(listener)
        InstallReferrerClient.storeRecord = null
        gate.countDown()
        drain()
        assertEquals(listOf(ReferrerNotSupported, ReferrerNotFound), states)
    }

    @Test
    fun forwarderMapsEachStateAndClosesTheConnection() {
        val cases = mapOf(
            InstallReferrerData("r", true, 1, 2) to ReferrerState.ReferrerData("r", true, 1, 2),
            ReferrerNotFound to ReferrerState.ReferrerNotReady,
            ReferrerUnknownError to ReferrerState.ReferrerUnknown,
            ReferrerNotSupported to ReferrerState.ReferrerNotSupported,
            ReferrerSecurityError to ReferrerState.ReferrerSecurityState,
            ReferrerNoClassError to ReferrerState.ReferrerNotSupported,
            ReferrerDeadObject to ReferrerState.ReferrerDeadState,
        )
        cases.keys.forEach(InstallReferrerStateForwarder(listener, listener)::onReferrerStateChanged)
        assertEquals(cases.values.toList(), states)
        // Seven cases give seven disconnects: the connection is closed once per forwarded state,
        // data and errors alike.
        assertEquals(cases.size, disconnects)
    }
}
