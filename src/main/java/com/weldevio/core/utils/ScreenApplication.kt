package com.weldevio.core.utils

/** The app's screens that the dashboard's tabs lead to. */
enum class ScreenApplication {
    DASHBOARD_HOME,
    DASHBOARD_DISCOVER,
    DASHBOARD_ADDONS,
    DASHBOARD_PROFILE,
    DASHBOARD_MOVIE,
    DASHBOARD_SHOW,
    DASHBOARD_LIVE,
}
