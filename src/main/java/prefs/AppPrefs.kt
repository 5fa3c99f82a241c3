/*
 * Declares the stored preferences as typed int properties of a PreferenceModel at version 1, each
 * with its key and default. The attached instance lives in the top-level appPrefs, which is
 * lateinit and throws if read before it is assigned.
 */
package prefs

import android.content.Context
import app.prefstore.MigrationEntry
import app.prefstore.PreferenceModel

/**
 * The app's preferences: what its screens store.
 */
class AppPrefs : PreferenceModel(1) {
    /**
     * The colour picked on the second screen, as an ARGB int.
     */
    val color = int("color", 0xFF6750A4.toInt())

    /**
     * The index of the item picked on the third screen.
     */
    val choice = int("choice", 0)

    override fun onAttached(context: Context) = Unit

    // Entries stay as they are until the app has a migration.
    override fun transformEntry(version: Int, entry: MigrationEntry): MigrationEntry = entry
}

/**
 * The model that the activity created and attached last.
 */
lateinit var appPrefs: AppPrefs
