/*
 * Process-wide shared instance wrapping one string-keyed LruCache created with a size of 20.
 */
package lottie.model;

import collection.LruCache;

public class LottieCompositionCache {
    public static final LottieCompositionCache sharedInstance = new LottieCompositionCache();
    public final LruCache<String, com.airbnb.lottie.c_2> cache =
            new LruCache<>(20);
}
