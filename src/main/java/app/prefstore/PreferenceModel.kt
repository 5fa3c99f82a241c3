/*
 * Keeps a registry of typed preference properties, keyed by their SharedPreferences key, over one
 * preferences file. Subclasses declare properties through the factory helpers, which register each
 * one. attach must run before any read or write: it sets the file, migrates stored entries up to
 * the given version, calls onAttached and then forwards file changes to the matching property's
 * reload. getOverrides and restoreAll export and import persistent entries together with the
 * version stored under an internal key.
 */
package app.prefstore

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import preferences.DefaultPreferences

abstract class PreferenceModel(val version: Int) : OnSharedPreferenceChangeListener {
    /**
     * Holds one property per key, so registering the same key again replaces the earlier property.
     */
    private val properties = mutableMapOf<String, PrefProperty<*>>()
    private var observer: PrefObserver<Boolean>? = null
    private val ready = AtomicBoolean(false)
    lateinit var sharedPreferences: SharedPreferences

    protected abstract fun onAttached(context: Context)

    protected fun string(
        key: String,
        default: String,
        isPersistent: Boolean = true,
        isResettable: Boolean = true
    ): PrefProperty<String> = StringPreference(
        this,
        key,
        default,
        isPersistent,
        isResettable
    ).also { register(it) }

    protected fun stringSet(
        key: String,
        default: Set<String>,
        isPersistent: Boolean = true,
        isResettable: Boolean = true
    ): PrefProperty<Set<String>> = StringSetPreference(
        this,
        key,
        default,
        isPersistent,
        isResettable
    ).also { register(it) }

    protected fun boolean(
        key: String,
        default: Boolean,
        isPersistent: Boolean = true,
        isResettable: Boolean = true
    ): PrefProperty<Boolean> = BooleanPreference(
        this,
        key,
        default,
        isPersistent,
        isResettable
    ).also { register(it) }

    protected fun int(
        key: String,
        default: Int,
        isPersistent: Boolean = true,
        isResettable: Boolean = true
    ): PrefProperty<Int> = IntPreference(
        this,
        key,
        default,
        isPersistent,
        isResettable
    ).also { register(it) }

    protected fun <T : Any> custom(
        key: String,
        default: T,
        serde: PrefSerde<T>,
        isPersistent: Boolean = true,
        isResettable: Boolean = true
    ): PrefProperty<T> = ObjectPreference(
        this,
        key,
        default,
        serde,
        isPersistent,
        isResettable
    ).also { register(it) }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys with no registered property, including a null key, are ignored.
        properties[key]?.reload()
    }

    /**
     * Writes the current value of every persistent property that has no cached value yet and returns all persistent
     * entries of the SharedPreferences file together with the datastore version.
     */
    fun getOverrides(): Map<String, Any?> {
        val edit = sharedPreferences.edit()
        // A property with no cached value gets the result of get(), which is its default, written
        // so that the export includes it.
        properties.filter { it.value.isPersistent && it.value.cachedValue == null }
            .forEach {
                writeValue(
                    it.value,
                    edit,
                    it.value.get()
                )
            }
        edit.apply()
        // apply updates the in-memory map at once, so all already includes the defaults written
        // above. The version is appended after the filter.
        return sharedPreferences.all.filter { properties[it.key]?.isPersistent == true } +
                ("__internal_datastore_version" to version)
    }

    /**
     * Attaches this model to the SharedPreferences file, migrates the stored entries and starts listening for changes.
     */
    fun attach(context: Context) {
        sharedPreferences = DefaultPreferences.get(context)

        // migrate needs the file assigned above, and it runs before onAttached and before the
        // listener is registered.
        migrate()
        onAttached(context)

        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        ready.set(true)
        observer?.onChanged(true)
    }

    fun isReady(): Boolean = ready.get()

    @UiThread
    fun observe(owner: LifecycleOwner, observer: PrefObserver<Boolean>) {
        // Observer can only be removed when the lifecycle is destroyed
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        val lifecycleObserver = LifecycleEventObserver { _, _ ->
            var currentState = owner.lifecycle.currentState
            if (currentState == Lifecycle.State.DESTROYED) {
                this.observer = null
                return@LifecycleEventObserver
            }
            // wait until the lifecycle state stops changing
            var previousState: Lifecycle.State? = null
            while (previousState != currentState) {
                previousState = currentState
                currentState = owner.lifecycle.currentState
            }
        }

        // Only one observer is held. While it is set, a new one is neither stored nor hooked to
        // its lifecycle, and the held one gets the ready call below.
        if (this.observer == null) {
            this.observer = observer
            owner.lifecycle.addObserver(lifecycleObserver)
        }

        // update the observer's state if we are already active
        if (isReady()) this.observer?.onChanged(true)
    }

    fun resetAll() {
        properties
            .filterValues { it.isResettable }
            .forEach { (_, property) ->
                property.reset()
            }
    }

    fun restoreAll(value: Map<String, Any?>) {
        val edit = sharedPreferences.edit()
        for ((key, rawValue) in value) {
            val property = properties[key] ?: continue
            // Unknown keys are skipped, and so are values that the property's serde cannot read.
            val deserialized = property.serde.deserialize(rawValue) ?: continue
            writeValue(property, edit, deserialized)
        }
        value["__internal_datastore_version"]?.let { version ->
            edit.putInt("__internal_datastore_version", version as Int)
        }
        edit.apply()
    }

    @Suppress("UNCHECKED_CAST")
    private fun restoreValue(property: PrefProperty<*>, value: Any?) {
        // A null value, or one the serde rejects, leaves the cache as it was. persist is false
        // because migrate writes separately.
        property.serde.deserialize(value)
            ?.let { (property as PrefProperty<Any>).setValue(it, persist = false) }
    }

    /**
     * Called once per stored entry for each version step, with a KEEP_AS_IS entry carrying that
     * entry's current key and value.
     */
    protected abstract fun transformEntry(version: Int, entry: MigrationEntry): MigrationEntry

    private fun getStoredVersion(): Int = sharedPreferences.getInt(
        "__internal_datastore_version",
        if (sharedPreferences.all.isEmpty()) this.version else 0
    )

    /**
     * Runs every stored entry through [transformEntry] for each version between the stored one and the current one.
     */
    private fun migrate() {
        val edit = sharedPreferences.edit()
        // Iterates a copy of the entries; the edits are applied only after the loop.
        sharedPreferences.all.entries.toSet().forEach { (initialKey, initialValue) ->
            var key = initialKey
            var value = initialValue
            var hasBeenModified = false
            // Steps chain: with stored version 1 and version 3, transformEntry runs for 1 and then
            // for 2, each step seeing the previous step's key and value.
            for (newVersion in getStoredVersion() until version) {
                val migration = transformEntry(
                    newVersion,
                    MigrationEntry(MigrationEntry.MigrationAction.KEEP_AS_IS, key, value)
                )
                when (migration.action) {
                    MigrationEntry.MigrationAction.KEEP_AS_IS -> Unit
                    MigrationEntry.MigrationAction.RESET -> {
                        // Nothing is cached for a reset entry, so its property reads its default.
                        edit.remove(key)
                        value = null
                    }
                    MigrationEntry.MigrationAction.TRANSFORM -> {
                        if (migration.key != key) {
                            // On a rename the old key is removed, and the new key is written below
                            // only if a property is registered for it.
                            edit.remove(key)
                        }

                        key = migration.key
                        value = migration.value
                        hasBeenModified = true
                    }
                }
            }

            // Every accepted value is cached here, untouched entries included, so getOverrides
            // later writes defaults only for the rest.
            properties[key]?.let { property ->
                restoreValue(property, value)
                // A modified entry is rewritten from get(). That is the migrated value if it was
                // cached; otherwise it is the existing cache or the default.
                if (hasBeenModified) writeValue(property, edit, property.get())
            }
        }
        edit
            .putInt("__internal_datastore_version", version)
            .apply()
    }

    private fun register(property: PrefProperty<*>) {
        properties[property.key] = property
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeValue(property: PrefProperty<*>, editor: Editor, value: Any?) {
        (property.serde as PrefSerde<Any>).serialize(editor, property.key, value ?: return)
    }

    companion object
}
