package com.weldevio.core.data.viewmodels.application

import com.weldevio.core.models.application.User

/** The signed-in user's profile as the app's API last returned it; null until it is loaded. */
data class ProfileState(val user: User? = null)
