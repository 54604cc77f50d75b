package com.weldevio.core.utils

import java.security.SecureRandom

/** The code a user types on the web to link this device: letters and digits that can't be mistaken for others. */
object UserCodeGenerator {

    private const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    private const val LENGTH = 8
    private val random = SecureRandom()

    fun generate(): String = String(CharArray(LENGTH) { ALPHABET[random.nextInt(ALPHABET.length)] })
}
