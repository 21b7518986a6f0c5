// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves:
// start() takes the device's location from Android's LocationManager (the freshest last known
// fix, else one new fix; repeated fixes when the scan span is 1000 ms or more), reports it as
// Android gives it (coordinate type "wgs84"), looks up its address with the device's Geocoder when
// asked, and hands it to each listener on the main thread. Without permission or any enabled
// provider the listeners get a TypeCriteriaException result.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationListener updates;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The user's consent is the app's to keep; this stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        stop();
        final boolean repeat = option.scanSpan >= 1000;
        try {
            Location last = null;
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                deliver(last);
                if (!repeat) return;
            }
            String provider = option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                if (last == null) deliver(null);
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location);
                    if (!repeat) stop();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            if (repeat) manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            else manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            updates = null;
            deliver(null);
        }
    }

    public void stop() {
        if (updates != null) manager.removeUpdates(updates);
        updates = null;
    }

    /** Builds the result off the main thread (the Geocoder may be slow) and posts it. */
    private void deliver(final Location location) {
        final LocationClientOption opt = option;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation result = new BDLocation();
                if (location != null) {
                    fill(result, location, opt);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(result);
                    }
                });
            }
        }, "location").start();
    }

    private void fill(BDLocation result, Location location, LocationClientOption opt) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        result.latitude = lat;
        result.longitude = lon;
        result.coorType = "wgs84";
        result.radius = location.getAccuracy();
        result.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (opt.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) sb.append(a.getAddressLine(i));
                    result.addrStr = sb.toString();
                }
            } catch (Exception ignored) {
                // no address: addrStr stays null
            }
        }
    }
}
