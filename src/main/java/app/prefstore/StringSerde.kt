/*
 * Converts String preference values between SharedPreferences, raw exported values and editor
 * writes.
 */
package app.prefstore

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

object StringSerde : PrefSerde<String> {
    override fun deserialize(sharedPreferences: SharedPreferences, key: String, default: String): String {
        // A stored non-String makes getString throw, and that, like a null result, yields the
        // default.
        return runCatching { sharedPreferences.getString(key, default) }.getOrNull() ?: default
    }

    override fun deserialize(value: Any?): String? {
        return runCatching { value as String? }.getOrNull()
    }

    override fun serialize(editor: Editor, key: String, value: String) {
        editor.putString(key, value)
    }
}
