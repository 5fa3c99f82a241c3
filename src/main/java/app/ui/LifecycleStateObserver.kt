/*
 * Copies each value the LiveData emits into the Compose state it wraps.
 */
package app.ui

import androidx.lifecycle.Observer
import androidx.compose.runtime.MutableState

class LifecycleStateObserver<T : Any>(private val state: MutableState<T>) : Observer<T> {
	override fun onChanged(value: T) {
		state.value = value
	}
}
