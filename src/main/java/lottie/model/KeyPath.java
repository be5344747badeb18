/*
 * Matches a path of keys against a tree of named elements walked depth by depth, where "*" fits
 * any single key and "**" can absorb several levels. matchesAt tests whether a key fits at a
 * depth, propagatesTo whether to keep descending, nextDepth how many path entries a key consumes,
 * and matches whether the path fully resolves there. The special key "__container" matches and
 * propagates at any depth without consuming an entry. append and withResolvedKey return copies and
 * leave the receiver unchanged.
 */
package lottie.model;

import com.airbnb.lottie.model.KeyPathElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Path of keys that may contain "*" and "**" wildcards.
 */
public class KeyPath {
    public final List<String> keys;

    public KeyPathElement resolvedKey;

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list, so append copies the path before adding to it.
        this.keys = Arrays.asList(keys);
    }

    public KeyPath(KeyPath keyPath) {
        // Copying into an ArrayList lets the new path grow without touching the source path's
        // list.
        keys = new ArrayList<>(keyPath.keys);
        resolvedKey = keyPath.resolvedKey;
    }

    public KeyPath append(String keysElement) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.keys.add(keysElement);
        return newKeyPath;
    }

    public final boolean isGlobstar() {
        // Throws IndexOutOfBoundsException on an empty path.
        return keys.get(keys.size() - 1).equals("**");
    }

    /**
     * Returns whether the key at the given depth fully resolves this key path.
     */
    public boolean matches(String key, int depth) {
        // A depth past the last entry never resolves the path.
        if (depth >= keys.size()) {
            return false;
        }

        boolean isLastDepth = depth == keys.size() - 1;
        String keyInDepth = keys.get(depth);
        boolean isGlobstar = keyInDepth.equals("**");

        // Example: keys [a, b, **] at depth 1 with key b matches, and depth is size-2 with a
        // trailing "**", so the result is true.
        if (!isGlobstar) {
            boolean matches = keyInDepth.equals(key) || keyInDepth.equals("*");
            boolean isFullyResolvedKeyPath = isLastDepth || (depth == keys.size() - 2 && isGlobstar());
            return isFullyResolvedKeyPath && matches;
        } else {
            // Example: keys [a, **, c] at depth 1 with key c: the entry after "**" equals c and
            // depth is size-2, so the result is true.
            boolean nextKeyInDepthMatches = !isLastDepth && keys.get(depth + 1).equals(key);
            if (nextKeyInDepthMatches) {
                boolean doesGlobstarResolveToOneKey = depth == keys.size() - 2 ||
                        (depth == keys.size() - 3 && isGlobstar());
                return doesGlobstarResolveToOneKey;
            }

            // A trailing "**" accepts any key.
            if (isLastDepth) {
                return true;
            } else if (depth + 1 < keys.size() - 1) {
                return false;
            } else {
                return keys.get(depth + 1).equals(key);
            }
        }
    }

    /**
     * Returns how many path entries the key consumes: 0 for the container key or for a "**" that
     * keeps absorbing keys, 1 for any other entry, and 2 when "**" is directly followed by this
     * key. Example: keys [**, c] at depth 0 with key c gives 2.
     */
    public int nextDepth(String key, int depth) {
        if ("__container".equals(key)) {
            return 0;
        }
        boolean isGlobstar = keys.get(depth).equals("**");
        if (!isGlobstar) {
            return 1;
        }
        boolean globstarResolvesToKey = depth != keys.size() - 1
                && keys.get(depth + 1).equals(key);
        if (globstarResolvesToKey) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * The container key matches even past the end of the path; otherwise the entry at depth must
     * equal key or be a wildcard.
     */
    public boolean matchesAt(String key, int depth) {
        if ("__container".equals(key)) {
            // Container keys always match.
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        return keys.get(depth).equals(key) ||
                keys.get(depth).equals("**") ||
                keys.get(depth).equals("*");
    }

    /**
     * Descent continues while entries remain after depth, or with no limit when the entry at depth
     * is "**".
     */
    public boolean propagatesTo(String key, int depth) {
        if ("__container".equals(key)) {
            // Container keys always propagate.
            return true;
        }
        return depth < keys.size() - 1 ||
                keys.get(depth).equals("**");
    }

    /**
     * The copy carries the new resolvedKey; the receiver keeps its own.
     */
    public KeyPath withResolvedKey(KeyPathElement resolvedKey) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.resolvedKey = resolvedKey;
        return newKeyPath;
    }

    @Override
    public String toString() {
        // Prints only whether a key has been resolved, not the resolved element itself.
        return "KeyPath{" +
                "keys=" + keys +
                ",resolved=" + (resolvedKey != null) +
                '}';
    }
}
