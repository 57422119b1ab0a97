/*
 * An empty class with no constructor parameters or members.
 */
package com.eltenix.analytics.internal.platform.repository.android

internal class PackageInfoProvider
