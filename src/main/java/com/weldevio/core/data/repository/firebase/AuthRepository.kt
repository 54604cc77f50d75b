/*
 * Declares AuthRepository as an empty class with no members or state.
 */
package com.weldevio.core.data.repository.firebase

class AuthRepository
