/*
 * Turns a single-unit ISO 8601 period such as "P1M" into a label like "1 month"; null stays null
 * and any other suffix passes through unchanged.
 */
package com.weldevio.billing.utils

fun parsePeriod(period: String?): String? {
    if (period == null) return null
    return when {
        // The count is not pluralised, so "P3W" becomes "3 week".
        period.endsWith("W") -> "${period.substringAfter("P").removeSuffix("W").toInt()} week"
        period.endsWith("D") -> "${period.substringAfter("P").removeSuffix("D").toInt()} day"
        period.endsWith("M") -> "${period.substringAfter("P").removeSuffix("M").toInt()} month"
        period.endsWith("Y") -> "${period.substringAfter("P").removeSuffix("Y").toInt()} year"
        else -> period
    }
}
