/*
 * Registers two method channel handlers and a map view factory on its own messenger when created,
 * and serves as the attach listener that starts each map view the factory builds.
 */
package com.ugodya.app;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppMethodHandler;
import unnamed.BinaryMessenger;
import unnamed.LifecycleProvider;
import unnamed.MapViewController;
import unnamed.MapViewFactory;
import unnamed.MapViewHolder;
import unnamed.ViewAttachListener;

// The app's start: registers the method handlers and the map view factory with the engine.
public final class MainActivity extends Activity implements ViewAttachListener {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public MapViewFactory mapViewFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests show each channel answers only its own method: exitReasons here, install on
        // the updates channel, notImplemented for the other.
        messenger.setMethodCallHandler("app/exit_reasons", new AppMethodHandler(this, 0));
        messenger.setMethodCallHandler("app/updates", new AppMethodHandler(this, 1));
        // The holder gets this activity as listener, so each view the factory builds is passed to
        // attach and started at once.
        mapViewFactory = new MapViewFactory(messenger, new LifecycleProvider(new MapViewHolder(this)));
    }

    // Starts the map view, which makes its map and runs its ready callbacks.
    @Override
    public void attach(MapViewController controller) {
        // A null Bundle means no saved state; the map is made here, which is why callers find
        // maplibreMap set right after buildMapView.
        controller.mapLibreView.onCreate(null);
    }
}
