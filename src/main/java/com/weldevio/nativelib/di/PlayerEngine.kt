package com.weldevio.nativelib.di

/** The video players the app can play with; [value] is how a choice is stored ("default_player"). */
enum class PlayerEngine(val value: String) {
    MEDIA3("media3"),
    VLC("vlc"),
}
