/*
 * Shares one observable access and refresh token pair with every injected consumer.
 */
package com.weldevio.core.data.services.media

import fb.AuthTokens

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * In-memory token store backed by StateFlows — manage access token / refresh token lifecycle.
 */
@Singleton
class TraktTokenStore @Inject constructor() {
    private val _tokens = MutableStateFlow(AuthTokens("", ""))
    val tokens: StateFlow<AuthTokens> = _tokens.asStateFlow()

    /**
     * Replaces both tokens in one assignment, so collectors never see a new access token paired
     * with an old refresh token.
     */
    fun set(accessToken: String, refreshToken: String) {
        _tokens.value = AuthTokens(accessToken, refreshToken)
    }
}
