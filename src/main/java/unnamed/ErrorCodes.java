/*
 * Holds one shared empty list, which Collections.emptyList makes immutable, for devices without
 * exit records.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ErrorCodes {
    // The answer to exitReasons where the device keeps no exit records: an empty list, which the
    // caller reads as "none".
    public static final List unsupported = Collections.emptyList();
}
