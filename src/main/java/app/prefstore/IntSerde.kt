/*
 * Reads and writes Int values in SharedPreferences; a stored value of another type yields the
 * default from the file read and null from the value read.
 */
package app.prefstore

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

object IntSerde : PrefSerde<Int> {
    override fun deserialize(sharedPreferences: SharedPreferences, key: String, default: Int): Int {
        // getInt throws when the stored entry is not an Int, and the default is used instead.
        return runCatching { sharedPreferences.getInt(key, default) }.getOrNull() ?: default
    }

    override fun deserialize(value: Any?): Int? {
        // Null or a non-Int value yields null.
        return value as? Int
    }

    override fun serialize(editor: Editor, key: String, value: Int) {
        editor.putInt(key, value)
    }
}
