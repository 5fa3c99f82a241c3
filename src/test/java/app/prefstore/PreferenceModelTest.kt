/*
 * Exercises PreferenceModel against the app's default SharedPreferences file, using a model with
 * one property of each kind. Tests write through the model or straight into the file, then read
 * back through a freshly attached model or the raw file. Together they cover persistence,
 * readiness callbacks, version migration, change observation, export and import, and reset. The
 * file is the shared state: any model attached to the same context reads and writes it.
 */
package app.prefstore

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import preferences.DefaultPreferences

/**
 * The tests read and write this key on the raw file to fake an older stored version and to check
 * the stamp left after migration.
 */
private const val VERSION_KEY = "__internal_datastore_version"

/**
 * A model of every property kind. Version 1 entries migrate: "legacy" and "tags" are reset and
 * "oldName" becomes "name".
 */
private class TestModel : PreferenceModel(2) {
    val name = string("name", "none")
    val tags = stringSet("tags", emptySet())
    val flag = boolean("flag", false)
    /**
     * Marked non-resettable so resetAll can be seen to keep its value.
     */
    val count = int("count", 0, isResettable = false)
    /**
     * Stored through StringSerde, unlike the built-in kinds.
     */
    val title = custom("title", "untitled", StringSerde)

    override fun onAttached(context: Context) = Unit

    /**
     * Called on stored entries when the file's version is older than 2. With version 1 and the
     * file from the migration test: "legacy" and "tags" are dropped, "oldName"="Ann" is rewritten
     * under "name", and "flag" passes through unchanged.
     */
    override fun transformEntry(version: Int, entry: MigrationEntry): MigrationEntry = when (entry.key) {
        "legacy", "tags" -> entry.copy(action = MigrationEntry.MigrationAction.RESET)
        "oldName" -> MigrationEntry(MigrationEntry.MigrationAction.TRANSFORM, "name", entry.value)
        else -> entry
    }
}

@RunWith(AndroidJUnit4::class)
class PreferenceModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val file = DefaultPreferences.get(context)

    private fun attached() = TestModel().apply { attach(context) }

    @Test
    fun valuesSetAreReadBackByANewModelAndReadinessIsHeard() {
        val model = TestModel()
        // The owner starts RESUMED, so the readiness observer is active as soon as it is
        // registered.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val ready = mutableListOf<Boolean>()
        // Registered before attach, so the single readiness event raised by attach reaches it.
        model.observe(owner) { ready += it }
        model.attach(context)
        assertEquals(listOf(true), ready)
        assertEquals("none", model.name.get())

        model.name.setValue("Ann", persist = true)
        model.tags.setValue(setOf("a", "b"), persist = true)
        model.flag.setValue(true, persist = true)
        model.count.setValue(3, persist = true)
        // Not persisted, so only this model's in-memory value changes and a new model sees the
        // default "untitled".
        model.title.setValue("Hello", persist = false)

        val again = attached()
        assertEquals("Ann", again.name.get())
        assertEquals(setOf("a", "b"), again.tags.get())
        assertEquals(true, again.flag.get())
        assertEquals(3, again.count.get())
        assertEquals("untitled", again.title.get())
    }

    @Test
    fun migrationKeepsResetsAndRenamesEntriesAndStampsTheVersion() {
        // commit writes synchronously, so the old-version data is on disk before the model
        // attaches and migrates it.
        file.edit()
            .putInt(VERSION_KEY, 1)
            .putBoolean("flag", true)
            .putString("legacy", "gone")
            .putStringSet("tags", setOf("old"))
            .putString("oldName", "Ann")
            .commit()

        val model = attached()

        assertEquals(true, model.flag.get())
        assertEquals("Ann", model.name.get())
        assertEquals(emptySet<String>(), model.tags.get())
        // After migration the raw file holds only kept and renamed entries plus the new version 2.
        // The reset "tags" key is gone rather than stored empty.
        assertEquals(mapOf(VERSION_KEY to 2, "flag" to true, "name" to "Ann"), file.all)
    }

    @Test
    fun anObserverHearsAChangeWrittenToTheFile() {
        val model = attached()
        val heard = mutableListOf<String>()
        model.name.addObserver { heard += it }

        // The write bypasses the model, yet the observer hears it exactly once and the model's
        // cached value follows.
        file.edit().putString("name", "Bob").commit()

        assertEquals(listOf("Bob"), heard)
        assertEquals("Bob", model.name.get())
    }

    @Test
    fun exportedValuesImportIntoAClearedFileWithOrWithoutTheVersion() {
        val model = attached()
        model.name.setValue("Ann", persist = true)
        model.count.setValue(3, persist = true)
        // The export carries the version and every property, including ones never set, at their
        // defaults, such as the empty tags set.
        val overrides = model.getOverrides()
        assertEquals(2, overrides[VERSION_KEY])
        assertEquals(emptySet<String>(), overrides["tags"])

        file.edit().clear().commit()
        // Import goes through one model and the check through another, so the value must have
        // reached the file.
        attached().restoreAll(overrides)
        assertEquals("Ann", attached().name.get())
        assertEquals(2, file.getInt(VERSION_KEY, 0))

        file.edit().clear().commit()
        // An export stripped of the version key still imports.
        attached().restoreAll(overrides - VERSION_KEY)
        assertEquals(3, attached().count.get())
    }

    @Test
    fun resetAllLeavesANonResettablePropertyAlone() {
        val model = attached()
        model.name.setValue("Ann", persist = true)
        model.count.setValue(3, persist = true)

        // resetAll removes the resettable key from the file, so reads fall back to the default.
        // The non-resettable count keeps 3.
        model.resetAll()

        assertEquals("none", model.name.get())
        assertEquals(3, model.count.get())
        assertFalse(file.contains("name"))
    }
}
