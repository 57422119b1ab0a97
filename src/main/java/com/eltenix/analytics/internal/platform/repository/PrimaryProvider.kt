/*
 * Wraps one ContextDeviceInfo in a private property and declares nothing else.
 */
package com.eltenix.analytics.internal.platform.repository

import com.eltenix.analytics.internal.platform.repository.android.ContextDeviceInfo

internal class PrimaryProvider(private val deviceInfo: ContextDeviceInfo)
