/*
 * Screen mode for the state builder, where a resolved currentKey means SUBSCRIBED before
 * ACTIVATED_NON_PLAY, otherwise FREE.
 */
package com.weldevio.billing.catalog

enum class SubscriptionMode {
    FREE,
    SUBSCRIBED,
    ACTIVATED_NON_PLAY
}
