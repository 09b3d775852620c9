/*
 * A boolean kept in an AtomicBoolean, so reads and writes are atomic across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MutationFlag {
    public final AtomicBoolean flag;

    public MutationFlag(boolean value) {
        this.flag = new AtomicBoolean(value);
    }
}
