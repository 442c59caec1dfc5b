/*
 * Declares a serializable note holding a background int and text.
 */
package com.lanterix.optimal.launcher

import java.io.Serializable

class Notes {
    data class Note(
        var bg: Int,
        var content: String
    ) : Serializable
}
