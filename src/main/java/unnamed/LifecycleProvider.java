/*
 * Carries the MapViewHolder, and so the activity's attach listener, to the map view factory.
 */
package unnamed;

// What the map views are attached through: the activity's MapViewHolder.
public final class LifecycleProvider {
    public final MapViewHolder holder;

    public LifecycleProvider(MapViewHolder holder) {
        this.holder = holder;
    }
}
