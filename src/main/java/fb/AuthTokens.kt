package fb

/** An OAuth access token with the refresh token that renews it. */
data class AuthTokens(val accessToken: String, val refreshToken: String)
