/*
 * Extends MutableLiveData so that each observer receives a value only once after it is set. Every
 * observer a caller registers is wrapped in an ObserverWrapper, and the wrapper is kept in an
 * ArraySet. setValue marks all wrappers pending before dispatch, and a wrapper forwards a value
 * only while pending, then clears the flag. A new wrapper starts out not pending, so the latest
 * value that LiveData replays on subscription is dropped. Registering an observer that is already
 * wrapped does nothing, and removal accepts either the wrapper or the original observer.
 */
package app.events

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.collection.ArraySet

open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val observers = ArraySet<ObserverWrapper<in T>>(0)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The lookup uses identity, so an equal but distinct observer object gets its own wrapper.
        val wrapper = observers.firstOrNull { pair -> pair.observer === observer }
        if (wrapper == null) {
            val newWrapper = ObserverWrapper(observer)
            observers.add(newWrapper)
            super.observe(owner, newWrapper)
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = observers.firstOrNull { pair -> pair.observer === observer }
        if (wrapper == null) {
            val newWrapper = ObserverWrapper(observer)
            observers.add(newWrapper)
            super.observeForever(newWrapper)
        }
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // This is the fast path for a caller that holds the wrapper itself, such as one taken from
        // LiveData's own callbacks.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
        } else {
            val iterator = observers.iterator()
            // Iterate the observers to find the wrapper instance associated with the
            // original observer, remove that wrapper, and call the removeObserver() method
            // with that wrapper...All so the wrapper can be removed from the LiveData as
            // an observer.
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                if (wrapper.observer == observer) {
                    iterator.remove()
                    super.removeObserver(wrapper)
                    break
                }
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        // This must run before super.setValue, because dispatch happens synchronously inside that
        // call and the wrappers check pending there.
        observers.forEach { it.pending = true }
        super.setValue(value)
    }


    class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {
        var pending = false
        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
