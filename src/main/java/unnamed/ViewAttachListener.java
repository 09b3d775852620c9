/*
 * Callback given each newly built map view, so it can start it.
 */
package unnamed;

public interface ViewAttachListener {
    void attach(MapViewController controller);
}
