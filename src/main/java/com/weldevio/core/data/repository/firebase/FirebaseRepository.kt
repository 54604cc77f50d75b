package com.weldevio.core.data.repository.firebase

/**
 * Declares no state or behaviour; any two instances act identically.
 */
class FirebaseRepository
