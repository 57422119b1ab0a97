/*
 * Holds a screen width and height with a short text form.
 */
package com.eltenix.analytics.internal.platform.repository.android

internal data class ScreenResolution(
    val width: Int,
    val height: Int
) {
    override fun toString(): String = "Resolution(x=${width}, y=${height})"
}
