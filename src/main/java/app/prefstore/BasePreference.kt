/*
 * Holds one preference value in an in-memory cache backed by the model's SharedPreferences, and
 * falls back to the subclass's default when nothing is cached. The model calls reload when the
 * file changes for this key, which re-reads the value and pushes it to every registered observer.
 * setValue and reset touch only the cache and the file. Observers tied to a lifecycle are dropped
 * once that lifecycle reports DESTROYED.
 */
package app.prefstore

import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference

abstract class BasePreference<T : Any>(
    private val model: PreferenceModel
) : PrefProperty<T> {
    private var cache = AtomicReference<T?>(null)
    private val observers = hashSetOf<PrefObserver<T>>()
    final override val cachedValue: T?
        get() = cache.get()

    @UiThread
    override fun observe(owner: LifecycleOwner, observer: PrefObserver<T>) {
        // Observer can only be removed when the lifecycle is destroyed
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        val lifecycleObserver = LifecycleEventObserver { _, _ ->
            var currentState = owner.lifecycle.currentState
            if (currentState == Lifecycle.State.DESTROYED) {
                removeObserver(observer)
                return@LifecycleEventObserver
            }
            // wait until the lifecycle state stops changing
            var previousState: Lifecycle.State? = null
            while (previousState != currentState) {
                previousState = currentState
                currentState = owner.lifecycle.currentState
            }
        }

        // The set ignores a repeated observer, so its lifecycle hook is added only on the first
        // registration.
        if (observers.add(observer)) owner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun addObserver(observer: PrefObserver<T>) {
        observers.add(observer)
    }

    override fun removeObserver(observer: PrefObserver<T>) {
        observers.remove(observer)
    }

    final override fun get(): T = cache.get() ?: default
    override fun reload() {
        val lastValueFromFileSystem = serde.deserialize(
            model.sharedPreferences,
            key,
            default
        )

        cache.set(lastValueFromFileSystem)
        for (observer in observers) observer.onChanged(lastValueFromFileSystem)
    }

    final override fun setValue(value: T, persist: Boolean) {
        // Equal values skip the write: with "a" cached, setValue("a", true) persists nothing.
        if (cache.get() == value) return
        cache.set(value)
        if (persist) {
            val edit = model.sharedPreferences.edit()
            serde.serialize(edit, key, value)
            edit.apply()
        }
    }
    final override fun reset() {
        model.sharedPreferences
            .edit()
            .remove(key)
            .apply()
        // Clearing the cache makes get return the default until the next reload or setValue.
        cache.set(null)
    }
}
