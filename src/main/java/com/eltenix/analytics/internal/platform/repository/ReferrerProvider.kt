/*
 * Holds the package info, context and time helpers it is built with as private properties; with no
 * body, nothing here reads them.
 */
package com.eltenix.analytics.internal.platform.repository

import com.eltenix.analytics.internal.platform.repository.android.ContextProvider
import com.eltenix.analytics.internal.platform.repository.android.PackageInfoProvider
import com.eltenix.analytics.internal.platform.repository.utils.TimeUtils

internal class ReferrerProvider(
    private val packageInfoProvider: PackageInfoProvider,
    private val contextProvider: ContextProvider,
    private val timeUtils: TimeUtils
)
