/*
 * Returned from a DisposableEffect; when the effect leaves composition or restarts, it detaches
 * the stored observer from its LiveData.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverDisposable<T : Any>(private val liveData: LiveData<T>,
								  private val observer: Observer<T>
) : DisposableEffectResult {
    
   override fun dispose() {
		liveData.removeObserver(observer)
	}
}
