/*
 * Reads and writes Boolean values in SharedPreferences; a stored value of another type yields the
 * default from the file read and null from the value read.
 */
package app.prefstore

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

object BooleanSerde : PrefSerde<Boolean> {
    override fun deserialize(sharedPreferences: SharedPreferences, key: String, default: Boolean): Boolean {
        // getBoolean throws when the stored entry is not a Boolean, and the default is used instead.
        return runCatching { sharedPreferences.getBoolean(key, default) }.getOrNull() ?: default
    }

    override fun deserialize(value: Any?): Boolean? {
        // Null or a non-Boolean value yields null.
        return value as? Boolean
    }

    override fun serialize(editor: Editor, key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }
}
