/*
 * Stores preference values in an insertion-ordered map keyed by PreferenceKey. Byte arrays are
 * copied on each get, set and asMap snapshot, so callers never share the stored array. Writes pass
 * through warnIfMutating, which reports through Diagnostics when the mutation flag given at
 * construction is set. Equality and hashing treat byte arrays by content and ignore entry order,
 * which keeps the two consistent.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {
    public final LinkedHashMap preferences;
    public final MutationFlag mutationGuard;

    public MutablePreferences(LinkedHashMap preferences, boolean mutating) {
        this.preferences = preferences;
        this.mutationGuard = new MutationFlag(mutating);
    }

    public final Map asMap() {
        Iterable iterable = this.preferences.entrySet();

        // The capacity from MapSizing is raised to at least 16, so a small or empty map still gets
        // the default table size.
        int capacity = MapSizing.capacity(CollectionUtils.sizeOf(iterable));
        if (capacity < 16) {
            capacity = 16;
        }

        LinkedHashMap destination = new LinkedHashMap(capacity);
        for (Object element : iterable) {
            Map.Entry original = (Map.Entry) element;
            Object key = original.getKey();
            Object value = original.getValue();
            Pair pair;
            // Byte arrays are copied. Other values, including sets that set already stored as
            // unmodifiable copies, are shared with the returned map.
            if (value instanceof byte[]) {
                byte[] raw = (byte[]) value;
                pair = new Pair(key, Arrays.copyOf(raw, raw.length));
            } else {
                pair = new Pair(key, value);
            }
            destination.put(pair.first, pair.second);
        }

        Map asMap = Collections.unmodifiableMap(destination);
        return asMap;
    }

    public final void warnIfMutating() {
        AtomicBoolean flag = this.mutationGuard.flag;
        boolean enabled = flag.get();
        if (!enabled) {
            return;
        } else {
            Diagnostics.report("Do mutate preferences once returned to DataStore.");
        }
    }

    /**
     * Returns null for an absent key; a stored byte array comes back as a fresh copy.
     */
    public final Object get(PreferenceKey key) {
        Object stored = this.preferences.get(key);
        if (stored instanceof byte[]) {
            byte[] raw = (byte[]) stored;
            byte[] clone = Arrays.copyOf(raw, raw.length);
            stored = clone;
        }

        return stored;
    }

    public final void set(PreferenceKey key, Object value) {
        this.warnIfMutating();

        // A null value deletes the key instead of storing null, so values written through this
        // method are never null.
        if (value == null) {
            this.warnIfMutating();
            preferences.remove(key);
        } else if (value instanceof Set) {
            Set source = (Set) value;
            // Copying before wrapping means later changes to the caller's set do not show through.
            Set copy = IterableUtils.toSet(source);
            Set unmodifiable = Collections.unmodifiableSet(copy);
            preferences.put(key, unmodifiable);
        } else if (value instanceof byte[]) {
            byte[] raw = (byte[]) value;
            byte[] clone = Arrays.copyOf(raw, raw.length);
            preferences.put(key, clone);
        } else {
            preferences.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MutablePreferences)) {
            return false;
        } else {
            MutablePreferences casted = (MutablePreferences)other;
            LinkedHashMap srcMap = casted.preferences;
            LinkedHashMap selfMap = this.preferences;
  
            // When both sides use the same backing map, they are equal without a scan.
            if (srcMap !=  selfMap) {
                if (srcMap.size() != selfMap.size()) {
                    return false;
                }

                if (srcMap.isEmpty()) {
                    return true;
                } else {
                    // With equal sizes, every source key must map to a non-null equal value here,
                    // and a missing key reads as null and fails. Example: {k: [1,2]} equals
                    // another {k: [1,2]} held in a different array, because Arrays.equals compares
                    // contents.
                    Iterator iterator = srcMap.entrySet().iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        Map.Entry srcEntry = (Map.Entry)iterator.next();
                        Object selfVal = selfMap.get(srcEntry.getKey());
                        boolean res = false;

                        if (selfVal != null) {
                            Object srcVal = srcEntry.getValue();
                            if (!(srcVal instanceof byte[])) {
                                res = Equality.equal(srcVal, selfVal);
                            } else if (selfVal instanceof byte[] && Arrays.equals((byte[])srcVal, (byte[])selfVal)) {
                                res = true;
                            }
                        }

                        if (!res) {
                            return false;
                        }
                    } while (true);
                }
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Sums the value hashes only, with byte arrays hashed by content. Summing is
        // order-independent, which matches equals ignoring insertion order.
        Iterator iter = this.preferences.entrySet().iterator();
        int hash = 0;

        while (iter.hasNext()) {
            Object entryVal = ((Map.Entry) iter.next()).getValue();
            int inc = 0;
            if (entryVal instanceof byte[]) {
                inc += Arrays.hashCode((byte[]) entryVal);
            } else {
                inc += entryVal.hashCode();
            }

            hash += inc;
        }

        return hash;
    }

    @Override
    public final String toString() {
        // Lists the entries between braces, separated by a comma and newline, each rendered by
        // EntryFormatter.format.
        return IterableUtils.joinToString(this.preferences.entrySet(), ",\n", "{\n", "\n}", EntryFormatter.format, 24);
    }

    /**
     * Starts with an empty map.
     */
    public MutablePreferences(boolean mutation) {
        this(new LinkedHashMap(), mutation);
    }

}
