/* Stand-in for Baidu location SDK's LocationClient (not served). While started it hands its listeners,
   on the main thread, the device's last known fix from Android's LocationManager (the newest fix over
   the providers, leaving out GPS unless the option opens it), at once and then every scan span; with no
   fix (none known, or no location permission) latitude/longitude are Double.MIN_VALUE. When the
   option's coordinate type is GCJ-02 (any case) the device's WGS 84 fix is handed on offset into
   GCJ-02 (the usual offset formula on the Krasovsky ellipsoid; points outside China keep their
   place); for any other type it is handed on as it is. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = lastKnownFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // Any span above 0 repeats here, while the Baidu SDK repeats only for spans of 1000 ms
            // or more.
            if (started && option.getScanSpan() > 0) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation lastKnownFix() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.isOpenGps()) {
                continue;
            }
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best != null) {
            double[] point = {best.getLatitude(), best.getLongitude()};
            // Other types pass through unchanged here, so "bd09ll" still gets WGS 84; the Baidu
            // SDK converts to BD-09 for that type.
            if ("GCJ02".equalsIgnoreCase(option.getCoorType())) {
                point = toGcj02(point[0], point[1]);
            }
            result.setLatitude(point[0]);
            result.setLongitude(point[1]);
        }
        return result;
    }

    /** WGS 84 {lat, lon} to GCJ-02 {lat, lon}; outside China's box the point stays. */
    private static double[] toGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double common = 20.0 * Math.sin(6.0 * Math.PI * x) + 20.0 * Math.sin(2.0 * Math.PI * x);
        double shiftLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (common + waves(y, 20.0, 40.0, 160.0, 320.0)) * 2.0 / 3.0;
        double shiftLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (common + waves(x, 20.0, 40.0, 150.0, 300.0)) * 2.0 / 3.0;
        double axis = 6378245.0;
        double ee = 0.00669342162296594323;
        double radLat = Math.toRadians(lat);
        double w = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double metresPerDegreeLat = axis * (1 - ee) / (w * Math.sqrt(w)) * Math.PI / 180.0;
        double metresPerDegreeLon = axis / Math.sqrt(w) * Math.cos(radLat) * Math.PI / 180.0;
        return new double[]{lat + shiftLat / metresPerDegreeLat, lon + shiftLon / metresPerDegreeLon};
    }

    /** a sin(pi t) + b sin(pi t / 3) + c sin(pi t / 12) + d sin(pi t / 30). */
    private static double waves(double t, double a, double b, double c, double d) {
        return a * Math.sin(Math.PI * t) + b * Math.sin(Math.PI * t / 3.0)
                + c * Math.sin(Math.PI * t / 12.0) + d * Math.sin(Math.PI * t / 30.0);
    }
}
