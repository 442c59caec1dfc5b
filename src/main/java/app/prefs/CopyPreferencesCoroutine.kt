package app.prefs

import J.b_2
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Copies the map of [closureSelf] into a new, unfrozen instance, runs [transform]
 * on that copy and returns the copy.
 */
internal suspend fun copyPreferencesCoroutine(
        closureSelf: b_2,
        transform: suspend (b_2) -> Unit
): b_2 {
    val map = Collections.unmodifiableMap(closureSelf.a)
    // The LinkedHashMap copy keeps entry order, so transform's edits never reach closureSelf's
    // map.
    val closureSelf2 = b_2(LinkedHashMap(map), false)
    transform(closureSelf2)
    return closureSelf2
}
