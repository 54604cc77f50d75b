/*
 * Keeps a MediaRouter callback registered while the calling coroutine stays active, switching to
 * the main looper first when called from another thread. The Nothing return type means it ends
 * only through cancellation or an exception, and the finally block then removes the callback.
 */
package androidx.media3.cast

import android.os.Looper
import androidx.core.os.HandlerCompat
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * Runs [MediaRouter.addCallback] on the main thread and waits until the
 * coroutine is cancelled. The [MediaRouter.Callback] is removed when the
 * coroutine ends.
 */
internal suspend fun observeCallback(
    router: MediaRouter,
    selector: MediaRouteSelector,
    onEvent: () -> Unit
): Nothing {
    // Off the main thread, the work is wrapped in withContext on a dispatcher built from an async
    // main-looper Handler; on it, no dispatch happens.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val mainDispatcher =
            HandlerCompat.createAsync(Looper.getMainLooper()).asCoroutineDispatcher()
        withContext(mainDispatcher) { observeCallbackImpl(router, selector, onEvent) }
    } else {
        observeCallbackImpl(router, selector, onEvent)
    }
}

private suspend fun observeCallbackImpl(
    router: MediaRouter,
    selector: MediaRouteSelector,
    onEvent: () -> Unit
): Nothing {
    // lateinit lets the finally block see the callback created inside the suspend block.
    lateinit var callback: MediaRouterCallback
    try {
        suspendCancellableCoroutine<Nothing> { continuation ->
            callback = MediaRouterCallback(onEvent, continuation)
            // Cancellation only sets the callback's flag; removal is left to finally.
            continuation.invokeOnCancellation { callback.isCancelled.set(true) }
            // Flags 0 asks for no optional callback behaviour.
            router.addCallback(
                selector,
                callback,
                0
            )
        }
    } finally {
        router.removeCallback(callback)
    }
}
