// Stand-in for MapLibre's native renderer (shrunk name): the map view. It draws nothing; starting
// it makes its map and hands that to each callback waiting for it.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;

import unnamed.CameraOptions;

public final class i {
    public final CameraOptions options;
    public final h h = new h();
    public e k;

    public i(Context context, CameraOptions options) {
        this.options = options;
    }

    public void onCreate(Bundle savedInstanceState) {
        k = new e();
        k.cameraPosition = options.cameraPosition;
        for (h.ReadyCallback callback : h.a) {
            callback.onMapReady(k);
        }
        h.a.clear();
    }
}
