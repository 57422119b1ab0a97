/*
 * Builds the SDK's providers and services from one Context on first use, and shares each instance
 * for the life of the locator. Through ReferrerRegistry it also exposes the install referrer
 * manager as the referrer source.
 */
package com.eltenix.analytics.internal.platform.repository

import android.content.Context
import com.eltenix.analytics.internal.platform.repository.android.ContextDeviceInfo
import com.eltenix.analytics.internal.platform.repository.android.ContextProvider
import com.eltenix.analytics.internal.platform.repository.android.PackageInfoProvider
import com.eltenix.analytics.internal.platform.repository.playservice.InstallReferrerConnection
import com.eltenix.analytics.internal.platform.repository.playservice.ReferrerRegistry
import com.eltenix.analytics.internal.platform.repository.utils.TimeUtils

/**
 Service locator for easing access to primitives through the SDK internals
 */

internal class ServiceLocator(val context: Context) : ReferrerRegistry {

    /**
     * PUBLICATION lets concurrent first reads each run the initializer, but only the first
     * finished value is stored and returned to every caller. Constructors here must therefore
     * tolerate running more than once.
     */
    val primaryProvider: PrimaryProvider by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { PrimaryProvider(ContextDeviceInfo(context)) }
    )

    val referrerProvider: ReferrerProvider by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { ReferrerProvider(PackageInfoProvider(), ContextProvider(context), TimeUtils()) }
    )

    val sessionProvider: SessionProvider by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { SessionProvider(context) }
    )

    val installReferrerManager: InstallReferrerManager by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { InstallReferrerManager(InstallReferrerConnection(context)) }
    )

    val deviceProvider: DeviceProvider by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { DeviceProvider(context) }
    )

    val activityService: ActivityService by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        { ActivityService() }
    )

    /**
     * Returns the same lazily created manager, so a disconnect made through the registry stops the
     * connection that connect started.
     */
    override val referrerSource: InstallReferrerSource
        get() = installReferrerManager
}
