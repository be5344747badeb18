/*
 * Supplies a DefaultRandom whenever BaseRandomProvider calls createRandom.
 */
package app.random

import app.platform.BaseRandomProvider
import app.rng.DefaultRandom
import kotlin.random.Random

open class RandomProvider : BaseRandomProvider() {
    override fun createRandom(): Random {
        return DefaultRandom()
    }
}
