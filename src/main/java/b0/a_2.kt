/*
 * Declares an abstract map of values keyed by string-named, typed keys.
 */
package b0

abstract class a_2 {

    class a_3<T>(@JvmField val a: String) {

        override fun equals(other: Any?): Boolean {
            // Only the string is compared, so a_3<Int>("x") equals a_3<String>("x").
            if (other is a_3<*>) return a == other.a
            return false
        }

        override fun hashCode(): Int {
            return a.hashCode()
        }

        override fun toString(): String {
            return a
        }
    }

    class b_2<T>
    abstract fun <T> b(key: a_3<T>): T

    abstract fun a(): Map<a_3<*>, Any?>
}
