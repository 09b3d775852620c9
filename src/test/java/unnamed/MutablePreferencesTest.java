/*
 * Checks MutablePreferences as a map from PreferenceKey to values: values are copied in and out so
 * callers cannot change what is stored, views are read-only, equality ignores order and compares
 * byte arrays by content, the printed form is fixed, and a guard makes every change throw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MutablePreferencesTest {
    final PreferenceKey name = new PreferenceKey("name");
    final PreferenceKey bytes = new PreferenceKey("bytes");
    final PreferenceKey tags = new PreferenceKey("tags");

    /**
     * Builds preferences with the guard off and the two entries set in the given order.
     */
    MutablePreferences of(PreferenceKey key, Object value, PreferenceKey key2, Object value2) {
        MutablePreferences preferences = new MutablePreferences(false);
        preferences.set(key, value);
        preferences.set(key2, value2);
        return preferences;
    }

    @Test
    public void setAndGetKeepStoredValuesPrivate() {
        byte[] raw = {1, 2};
        Set<String> source = new HashSet<>(Set.of("a"));
        MutablePreferences preferences = of(bytes, raw, tags, source);
        // Changing the caller's array and set after set must not reach the stored values.
        raw[0] = 9;
        source.add("b");
        ((byte[]) preferences.get(bytes))[1] = 9;
        ((byte[]) preferences.asMap().get(bytes))[1] = 9;
        // The writes through get and asMap above changed only copies, so the stored bytes are
        // still {1, 2}.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) preferences.get(bytes));
        assertEquals(Set.of("a"), preferences.get(tags));
        // Stored sets come back unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> ((Set) preferences.get(tags)).add("c"));
        assertThrows(UnsupportedOperationException.class, () -> preferences.asMap().remove(tags));
        // Setting null removes the key rather than storing null.
        preferences.set(bytes, null);
        assertEquals(Map.of(tags, Set.of("a")), preferences.asMap());
    }

    @Test
    public void equalityIgnoresOrderAndComparesArraysByContent() {
        MutablePreferences preferences = of(name, "x", bytes, new byte[] {1, 2});
        MutablePreferences reordered = of(bytes, new byte[] {1, 2}, name, "x");
        // The same entries set in reverse order are equal and hash alike, with the byte arrays
        // compared by content.
        assertEquals(preferences, reordered);
        assertEquals(preferences.hashCode(), reordered.hashCode());
        assertNotEquals(preferences, of(name, "x", bytes, new byte[] {1, 3}));
        // The same value under a different key is not equal.
        assertNotEquals(preferences, of(name, "x", tags, new byte[] {1, 2}));
    }

    @Test
    public void toStringPrintsEveryEntry() {
        // Entries print in insertion order, one per line in the "  key = value" form, separated by
        // commas and wrapped in braces.
        assertEquals("{\n  name = x,\n  bytes = [1, 2]\n}", of(name, "x", bytes, new byte[] {1, 2}).toString());
    }

    @Test
    public void theGuardRefusesChanges() {
        LinkedHashMap<PreferenceKey, Object> stored = new LinkedHashMap<>(Map.of(name, "x"));
        // true turns the guard on; the map is handed in directly.
        MutablePreferences preferences = new MutablePreferences(stored, true);
        assertThrows(IllegalStateException.class, () -> preferences.set(name, "y"));
        // Even a removal by null is refused.
        assertThrows(IllegalStateException.class, () -> preferences.set(name, null));
        // The refused calls left the passed-in map unchanged.
        assertEquals(Map.of(name, "x"), stored);
    }
}
