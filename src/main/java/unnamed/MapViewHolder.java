/*
 * Carries the activity's attach listener to the map view factory through LifecycleProvider.
 */
package unnamed;

public final class MapViewHolder {
    // Starts each new map view; null leaves a view unstarted until someone starts it.
    public final ViewAttachListener attachListener;

    public MapViewHolder(ViewAttachListener attachListener) {
        this.attachListener = attachListener;
    }
}
