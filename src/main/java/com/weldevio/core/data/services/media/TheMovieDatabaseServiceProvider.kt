package com.weldevio.core.data.services.media

/** TMDB's detail service; it declares the calls that the code in the build makes (none yet). */
interface TheMovieDatabaseServiceProvider
