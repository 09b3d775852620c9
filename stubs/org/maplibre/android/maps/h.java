// Stand-in for MapLibre's native renderer (shrunk name): the map view's list of callbacks that
// wait for its map.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;

public final class h {
    public final List<ReadyCallback> a = new ArrayList<>();

    public interface ReadyCallback {
        void onMapReady(e map);
    }
}
