/*
 * Declares an empty class with no parameters or members.
 */
package com.eltenix.analytics.internal.platform.repository.utils

internal class TimeUtils
