package app.settings

/**
 * Suspend extension that only calls N() on its receiver.
 */
internal suspend fun V1.m_2.updateLoop() {
    N()
}
