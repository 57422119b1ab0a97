/*
 * Stores the given Context privately and declares no members.
 */
package com.eltenix.analytics.internal.platform.repository.android

import android.content.Context

internal class ContextDeviceInfo(private val context: Context)
