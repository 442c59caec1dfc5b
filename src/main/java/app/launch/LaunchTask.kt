package app.launch

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/**
 * Completes once the launcher screen is bound: TaskRunnable kind 9 calls D when every listener is
 * set, and the update loop awaits it with N.
 */
class LaunchTask(val active: Boolean) {
    private var done: CompletableDeferred<Unit>? = null

    fun start(parent: Job?) {
        done = CompletableDeferred(parent)
    }

    fun D(value: Any?) {
        done?.complete(Unit)
    }

    suspend fun N() {
        done?.await()
    }
}
