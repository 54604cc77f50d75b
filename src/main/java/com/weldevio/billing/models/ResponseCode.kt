/*
 * Enumerates billing result codes 0 through 8, pairing each numeric code with a string resource
 * for its user-facing message.
 */
package com.weldevio.billing.models

import com.weldevio.player.R

enum class ResponseCode(
    val code: Int,
    val messageRes: Int,
) {
    OK(0, R.string.ok),
    USER_CANCELED(1, R.string.user_cancel),
    SERVICE_UNAVAILABLE(2, R.string.service_unavailable),
    BILLING_UNAVAILABLE(3, R.string.billing_unavailable),
    ITEM_UNAVAILABLE(4, R.string.product_not_found),
    DEVELOPER_ERROR(5, R.string.developer_error),
    ERROR(6, R.string.unknown_error),
    ITEM_ALREADY_OWNED(7, R.string.item_already_owned),
    ITEM_NOT_OWNED(8, R.string.item_not_owned),
    ;

    companion object {
        /**
         * Unknown codes, such as 42 or a negative value, fall back to ERROR instead of throwing.
         */
        fun fromCode(code: Int): ResponseCode = entries.firstOrNull { it.code == code } ?: ERROR
    }
}
