package app.prefs

import J.b_2

/**
 * Runs [transform] on [closureSelf] and marks the returned preferences as frozen
 * by setting its flag [b_2.b] to `true` before returning them.
 */
internal suspend fun setFlagCoroutine(
        closureSelf: b_2,
        transform: suspend (b_2) -> b_2
): b_2 {
    val cloned = transform(closureSelf)
    // Sets the flag on whatever transform returns, which need not be closureSelf.
    cloned.b.set(true)
    return cloned
}
