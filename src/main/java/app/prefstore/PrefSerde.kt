/*
 * One serde per stored type: the first deserialize reads a key from the file with a default, the
 * second converts a loose value, and serialize writes through an editor.
 */
package app.prefstore

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

/**
 * Reads and writes one type of value in a SharedPreferences file.
 */
interface PrefSerde<T : Any> {
    fun deserialize(sharedPreferences: SharedPreferences, key: String, default: T): T

    /**
     * Turns an exported or stored value back into T, or null when it is not one.
     */
    fun deserialize(value: Any?): T?

    fun serialize(editor: Editor, key: String, value: T)
}
