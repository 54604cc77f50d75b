/*
 * Plan categories, each carrying a fixed priority from 1 to 3.
 */
package com.weldevio.billing.models

enum class PlanType(val priority: Int) { MONTHLY(1), YEARLY(2), OTHER(3) }
