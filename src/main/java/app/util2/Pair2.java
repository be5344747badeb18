package app.util2;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public class Pair2<F, S> {
    public final F first;

    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair2} to which this one is to be checked for equality
     * @return {@code true} if the underlying objects of the Pair2 are both considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null; a subclass of Pair2 can compare equal to a plain Pair2.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> p = (Pair2<?, ?>) o;
        // Objects.equals is null-safe, so two null elements count as equal.
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair2
     */
    @Override
    public int hashCode() {
        // Null elements hash as 0. XOR is symmetric, so (a, b) and (b, a) collide and equal
        // elements give 0; hashes 5 and 3 give 6.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Return string representation of this pair2.
     */
    @Override
    public String toString() {
        // Prints like Pair{1 x}; null elements print as null.
        return "Pair{" + first + " " + second + "}";
    }
}
