/*
 * Billing period in a PlanKey; catalog building only ever assigns MONTHLY or YEARLY.
 */
package com.weldevio.billing.catalog

enum class Duration {
    MONTHLY,
    YEARLY,
    LIFETIME,
    UNKNOWN
}
