/*
 * Four plain plan kinds, adding LIFETIME and UNKNOWN beyond monthly and yearly.
 */
package com.weldevio.billing.models

enum class PlayPlanKind {
    MONTHLY,
    YEARLY,
    LIFETIME,
    UNKNOWN
}
