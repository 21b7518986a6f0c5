// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves:
// start() takes the device's location from Android's LocationManager (the freshest last known
// fix, else one new fix; repeated fixes when the scan span is 1000 ms or more), converts it to the
// option's coordinate type (wgs84, gcj02 or bd09ll; inside China only), looks up its address with
// the device's Geocoder when asked, and hands it to each listener on the main thread. Without
// permission or any enabled provider the listeners get a TypeCriteriaException result.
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
        String type = opt.coorType == null ? "gcj02" : opt.coorType.toLowerCase(Locale.ROOT);
        if (type.equals("wgs84") || outOfChina(lat, lon)) {
            result.coorType = "wgs84";
        } else {
            double[] gcj = wgsToGcj(lat, lon);
            lat = gcj[0];
            lon = gcj[1];
            result.coorType = "gcj02";
            if (type.startsWith("bd09")) {
                double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000 / 180);
                double t = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * Math.PI * 3000 / 180);
                lon = z * Math.cos(t) + 0.0065;
                lat = z * Math.sin(t) + 0.006;
                result.coorType = "bd09ll";
            }
        }
        result.latitude = lat;
        result.longitude = lon;
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** The published WGS-84 to GCJ-02 offset (Krasovsky ellipsoid). */
    private static double[] wgsToGcj(double lat, double lon) {
        final double a = 6378245.0, ee = 0.00669342162296594323, pi = Math.PI;
        double x = lon - 105.0, y = lat - 35.0;
        double common = (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
                + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
                + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double radLat = lat / 180 * pi;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180 / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = dLon * 180 / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lon + dLon};
    }
}
