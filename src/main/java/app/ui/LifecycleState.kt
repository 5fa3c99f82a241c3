/*
 * Exposes a LiveData as Compose State tied to the current lifecycle owner. The state starts from
 * the LiveData's present value, and a LifecycleStateObserver copies each later emission into it.
 * ObserverDisposable removes that observer when the effect ends or restarts.
 */
package app.ui

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData

@Composable
fun <T:Any> LiveData<T>.rememberLifecycleState(policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()
) : State<T> {
	val lifecycleOwner = LocalLifecycleOwner.current
	// The LiveData must already hold a value; if it holds null, the !! throws here.
	val state = remember { mutableStateOf(value!!, policy) }
	// Keyed on the source and the owner, so a change to either removes the old observer and
	// registers a new one.
	DisposableEffect(this, lifecycleOwner) {
		val observer = LifecycleStateObserver(state)
		this@rememberLifecycleState.observe(lifecycleOwner, observer)
		ObserverDisposable(this@rememberLifecycleState, observer)
	}
	return state
}
