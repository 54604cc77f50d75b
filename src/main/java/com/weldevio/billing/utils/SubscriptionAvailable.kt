package com.weldevio.billing.utils

import com.weldevio.core.models.application.SubscriptionStatus
import com.weldevio.core.utils.DebugLog
import com.weldevio.core.models.application.Entitlement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Kiểm tra xem có bất kỳ entitlement nào còn hiệu lực không.
 *  - Trạng thái phải là ACTIVE, IN_GRACE (hoặc CANCELED nhưng chưa hết hạn)
 *  - currentPeriodEnd > hiện tại
 */
fun checkSubscriptionAvailable(subs: Entitlement?): Boolean {
    // Nếu không có gì để kiểm tra thì trả về false
    if (subs == null) return false
    return getCurrentActiveSubscription(listOf(subs)) != null
}

/**
 * Chuyển chuỗi ISO 8601 sang định dạng "July-27-2025"
 */
fun formatIsoToReadable(dateStr: String?): String {
    if (dateStr.isNullOrBlank()) return ""

    // The pattern with milliseconds is tried first; the second covers timestamps without
    // fractions.
    return listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    ).firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).apply {
                // 'Z' is a quoted literal, so the zone must be set to UTC or the device zone would
                // shift the instant.
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(dateStr)?.let {
                SimpleDateFormat("MMMM-dd-yyyy", Locale.US).format(it)
            }
        } catch (_: Exception) {
            null
        }
    } ?: run {
        // Returns an empty string rather than throwing, so a bad date shows as blank.
        DebugLog.log("time", "Unparseable date: $dateStr")
        ""
    }
}

/**
 * Trả về entitlement còn hiệu lực (status hợp lệ & currentPeriodEnd > hiện tại)
 * Nếu có nhiều entitlement hợp lệ, chọn cái có currentPeriodEnd xa nhất.
 * Nếu không có entitlement hợp lệ, trả về null.
 */
fun getCurrentActiveSubscription(subs: List<Entitlement>): Entitlement? {
    // Read once so every entitlement is compared against the same instant.
    val now = System.currentTimeMillis()

    val activeSubs = subs.filter { item ->
        val validStatus = when (item.status) {
            SubscriptionStatus.ACTIVE,
            SubscriptionStatus.IN_GRACE,
            SubscriptionStatus.CANCELED -> true
            else -> false // các trạng thái khác không tính
        }
        // An entitlement with a missing or unparseable expiry is dropped even when its status is
        // valid.
        val expiry = parseIsoToMillis(item.currentPeriodEnd) ?: return@filter false

        validStatus && expiry > now
    }

    if (activeSubs.isEmpty()) return null

    // Nếu có nhiều subscription hợp lệ, chọn cái hạn xa nhất
    return activeSubs.maxByOrNull { parseIsoToMillis(it.currentPeriodEnd) ?: Long.MIN_VALUE }
}

/**
 * Chuyển ISO 8601 sang Date object
 */
fun parseIsoDate(dateStr: String?): Date? {
    if (dateStr.isNullOrBlank()) return null
    return listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    ).firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(dateStr)
        } catch (_: Exception) {
            null
        }
    }
}

fun parseIsoToMillis(dateStr: String?): Long? {
    if (dateStr.isNullOrBlank()) return null
    return try {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(dateStr)?.time
    } catch (_: Exception) {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(dateStr)?.time
        } catch (_: Exception) {
            null
        }
    }
}
