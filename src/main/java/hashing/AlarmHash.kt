package hashing

/**
 * Folds the 64-bit epoch into 32 bits and mixes in the id's hash: one request code per alarm time and id.
 */
fun alarmHash(epochMillis: Long, id: String): Int =
    (epochMillis xor (epochMillis ushr 32)).toInt() xor id.hashCode()
