/*
 * Converts string-set preference values between SharedPreferences, raw exported values and editor
 * writes; a missing or unreadable stored set gives the default.
 */
package app.prefstore

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

object StringSetSerde : PrefSerde<Set<String>> {
    override fun deserialize(
        sharedPreferences: SharedPreferences,
        key: String,
        default: Set<String>
    ): Set<String> {
        return runCatching { sharedPreferences.getStringSet(key, default) }.getOrNull() ?: default
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(value: Any?): Set<String>? {
        // Only the Set type is checked, not its elements, and null yields null.
        return runCatching { value as Set<String> }.getOrNull()
    }

    override fun serialize(editor: Editor, key: String, value: Set<String>) {
        editor.putStringSet(key, value)
    }
}
