/*
 * Runs as a started, unbound service that reports positions to the server. onCreate registers the
 * location listener and sets the client options, onStartCommand stores the token and pilot number
 * and starts the client, and onDestroy stops it. Each fix with a latitude is converted and posted
 * through StartLocationPresenter. The upload's result and errors reach the empty view callbacks
 * and are dropped.
 */
package com.norvotor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvotor.constant.ConstantId;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.presenter.StartLocationPresenter;
import com.norvotor.mvp.view.StartLocationView;
import com.norvotor.utils.GpsTransform;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the pilot's position to the server while it runs (started by PilotProgramActivity with
 * the extras "token" and "pilot", the pilot's number): a fix every 30 s, turned from GCJ-02 into
 * WGS 84 as the sea map does.
 */
public class LocationService extends Service implements StartLocationView {

    private LocationClient mLocationClient;
    private StartLocationPresenter mPresenter;
    /**
     * Both stay null until the first start command with an intent, and the listener reads them at
     * each fix.
     */
    private String mToken;
    private String mPilot;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter gets this service as its view, so its replies end up in the empty
        // callbacks at the bottom.
        mPresenter = new StartLocationPresenter(this);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Double.MIN_VALUE: no fix yet
                if (bdLocation.getLatitude() == Double.MIN_VALUE) {
                    return;
                }
                // gps[0] is used as latitude and gps[1] as longitude, the same order as the
                // arguments.
                double[] gps = GpsTransform.gcj02_To_Gps84(bdLocation.getLatitude(), bdLocation.getLongitude());
                // A new map is built for each fix, so a token or pilot changed by a later start
                // command applies from the next fix on.
                Map<String, Object> map = new HashMap<>();
                map.put("pilotNo", mPilot);
                map.put(ConstantId.LAT, gps[0]);
                map.put(ConstantId.LON, gps[1]);
                mPresenter.getPilotStartLocation(map, mToken);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Must match the conversion in the listener, which treats each fix as GCJ-02. Changing one
        // without the other would shift every reported position.
        option.setCoorType("GCJ02");
        // The interval is in milliseconds: 30000 ms asks for a fix every 30 s.
        option.setScanSpan(30000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the previous token and pilot. START_REDELIVER_INTENT makes the
        // system resend the last intent if the process is killed.
        if (intent != null) {
            mToken = intent.getStringExtra("token");
            mPilot = intent.getStringExtra("pilot");
        }
        // Runs on every start command. The listener was registered in onCreate, so it is in place
        // before the first fix.
        mLocationClient.start();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Stops fixes, and so uploads, before the service is torn down.
        mLocationClient.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only through startService.
        return null;
    }

    /**
     * Upload replies are ignored, so a failed send is not retried. The next fix, about 30 s later,
     * sends a new position.
     */
    @Override
    public void loactionResult(EmptyBean bean) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
