/*
 * Callback that receives a property's new value.
 */
package app.prefstore

fun interface PrefObserver<T> {
    fun onChanged(value: T)
}
