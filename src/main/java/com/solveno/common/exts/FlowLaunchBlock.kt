/*
 * Collects a flow only while a lifecycle owner is at least in a given state, and starts collecting
 * again each time the owner re-enters that state. The public extension launches a coroutine in the
 * owner's lifecycleScope, then builds a private block and invokes it. The block suspends in
 * repeatOnLifecycle until the owner is destroyed.
 */
package com.solveno.common.exts

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 收集flow数据块
 */
private class FlowLaunchBlock<T>(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<T>,
    private val collector: FlowCollector<T>,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            try {
                flow.collect(collector)
            } catch (t: Throwable) {
                // A failure from the flow or collector is logged rather than rethrown, so it does
                // not cancel the launched coroutine.
                Log.e("launchWhenStarted", t.message ?: "")
            }
        }
    }
}

/**
 * Collects this flow while [owner] is at least in [state], as FlowLaunchBlock does.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>,
) = owner.lifecycleScope.launch { FlowLaunchBlock(owner, state, this@collectWithLifecycle, collector)() }
