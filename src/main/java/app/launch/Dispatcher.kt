package app.launch

import app.settings.UpdateLoopContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as start

/**
 * Runs the launcher's suspend work off the UI thread.
 */
object Dispatcher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun launch(loop: UpdateLoopContinuation) {
        scope.start { loop.run() }
    }
}
