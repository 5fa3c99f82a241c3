/*
 * Describes a typed stored property: its key, default and serde, whether it is exported and reset,
 * its cached value, reading, writing, reloading and resetting, and observers that hear each new
 * value, either tied to a lifecycle owner or added and removed by hand.
 */
package app.prefstore

import androidx.lifecycle.LifecycleOwner

/**
 * A typed property of a [PreferenceModel], stored under [key] by its [serde].
 */
interface PrefProperty<T : Any> {
    val key: String
    val default: T
    val serde: PrefSerde<T>

    /**
     * Only persistent properties are exported by getOverrides.
     */
    val isPersistent: Boolean

    /**
     * Only resettable properties are cleared by resetAll.
     */
    val isResettable: Boolean

    /**
     * The value last loaded or set, or null before either.
     */
    val cachedValue: T?

    fun get(): T

    fun setValue(value: T, persist: Boolean)

    /**
     * Reads the value from the file again and notifies the observers.
     */
    fun reload()

    fun reset()

    fun observe(owner: LifecycleOwner, observer: PrefObserver<T>)

    fun addObserver(observer: PrefObserver<T>)

    fun removeObserver(observer: PrefObserver<T>)
}
