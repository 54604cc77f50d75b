package com.weldevio.billing.catalog

/**
 * Subscription tiers. Each tier has a cap on the number of devices.
 *
 * - [PERSONAL] → 2 devices
 * - [FAMILY]   → 5 devices
 * - [GROUP]    → 10 devices
 */
enum class Tier(val maxDevices: Int, val order: Int) {
    /**
     * order ranks tiers apart from declaration position, ascending with maxDevices.
     */
    PERSONAL(maxDevices = 2, order = 0),
    FAMILY(maxDevices = 5, order = 1),
    GROUP(maxDevices = 10, order = 2)
}
