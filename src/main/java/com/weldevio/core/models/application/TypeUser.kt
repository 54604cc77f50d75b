package com.weldevio.core.models.application

/** The account's status as the app's API writes it in Trial.status_user. */
enum class TypeUser(val value: String) {
    PREMIUM("premium"),
    TRIALS("trials"),
    EXPIRES("expires"),
}
