/*
 * Declares an empty internal class, visible only within its own module.
 */
package com.galvibex.android.core.utils.push

internal class DeviceRegistrar
