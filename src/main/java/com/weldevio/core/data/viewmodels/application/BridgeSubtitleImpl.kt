/*
 * Holds a list of ResponseResources and a boolean flag as read-only StateFlows for collectors.
 * subscribe replaces both values together, unsubscribe filters entries out of the list, and clear
 * empties the list.
 */
package com.weldevio.core.data.viewmodels.application

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import media.ResponseResources

import logging.Logger

class BridgeSubtitleImpl {
  private val _resource = MutableStateFlow<List<ResponseResources>>(emptyList())
  val resource: StateFlow<List<ResponseResources>> = _resource.asStateFlow()

  private val _state = MutableStateFlow<Boolean>(false)
  val state: StateFlow<Boolean> = _state.asStateFlow()
  /**
   * Only the list is reset; the flag keeps its last value.
   */
  fun clear() {
    _resource.value = emptyList()
  }

  fun subscribe(data: List<ResponseResources>, state: Boolean) {
    Logger.log("SEND", "size ${data.size}")
    _resource.value = data
    _state.value = state
  }

  fun unsubscribe(data: ResponseResources) {
    // Removes every entry equal to data, not just the first one
    val updated = _resource.value.filter { it != data }
    _resource.value = updated
  }
}
