package app.settings

import app.core.AppContainer
import app.launch.LaunchTask
import tasks.MainTask

/**
 * Suspend extension that only calls N() on its receiver.
 */
internal suspend fun LaunchTask.updateLoop() {
    N()
}

/**
 * Run by Dispatcher once the launcher starts: waits until the screen is bound ([task] completes),
 * then posts the welcome check to the UI thread.
 */
class UpdateLoopContinuation(val completion: Any?, val task: LaunchTask) {
    suspend fun run() {
        task.updateLoop()
        val controller = AppContainer.getController()
        controller.activity.runOnUiThread(MainTask.welcome(controller))
    }
}
