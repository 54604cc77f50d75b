/*
 * Declares an empty class with no state or behavior of its own.
 */
package com.weldevio.player.controller

class PlayerSettingsDataStore
