/*
 * Mixes a string's hash into a seed as (seed + str.hashCode()) * magicNumber, with int overflow
 * wrapping.
 */
package lottie.model;

/**
 * Hash helpers.
 */
public final class HashUtils {

    public static int combineHash(String str, int seed, int magicNumber) {
        return (seed + str.hashCode()) * magicNumber;
    }
}
