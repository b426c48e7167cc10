/*
 * Shows a chart map with two markers: the device's own position, rotated to the compass heading,
 * and a ship found by the MMSI in the launching intent. The location client sends a fix about once
 * per second. initMyLocation converts each fix and projects it into the map's planar reference. A
 * 30-second RxJava timer calls request(), and the presenter's reply arrives in boardResult, which
 * places the ship marker. Both markers share one graphics layer and are tracked by their ids, so
 * later updates replace a marker instead of adding one. Tapping the ship fills a detail panel; a
 * zoom or pan hides it, and onResume and onStop start and stop the sensor, location client and
 * timer together.
 */
package com.norvotor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.map.HaituMapLayer;
import com.norvotor.mvp.bean.MapBoardBean;
import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.mvp.presenter.PilotSeaMapPresenter;
import com.norvotor.mvp.view.PilotSeaMapView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.GpsTransform;
import com.norvotor.utils.HaoLocationUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PilotSeaMapActivity extends BaseActivity implements SensorEventListener, PilotSeaMapView {

    private SensorManager mSensorManager;
    /**
     * Last accepted compass heading in whole degrees. It is read only when the next location fix
     * redraws the own-position marker, so a turn appears on the map with that fix, not at once.
     */
    private int mCurrentDirection;
    private MapView mapView;
    private GraphicsLayer graphicsLayer;
    private Drawable drawableYellow;
    private Drawable drawableBoard;
    private PilotSeaMapPresenter mPresenter;
    private PilotProgramBean.DataBean mIntentBean;
    /**
     * Latest ship record from a successful reply. It is kept even when its coordinates are
     * missing, and the tap panel reads it.
     */
    private MapBoardBean.DataBean mBoardData;
    private BaseTextView tv_board_name;
    private BaseTextView tv_board_mmsi;
    private BaseTextView tv_board_date;
    private BaseTextView tv_board_jd;
    private BaseTextView tv_board_wd;
    private BaseTextView tv_board_hs;
    private BaseTextView tv_board_direction;
    private LinearLayout ll_board_detail;
    /**
     * Heading of the last accepted sensor reading. It starts at 0, so the first reading must
     * differ from 0 by more than 1 degree to be taken.
     */
    private double lastX;
    private Point originPoint = new Point(13518083.477676086, 3414110.948134567);//地图初始中心点

    /**
     * Graphic ids in graphicsLayer for the own-position and ship markers. A value of 0 means the
     * marker has not been added, so the first update adds it and later updates replace it in
     * place.
     */
    private int mLocationId;
    private int mBoardId;
    private double mLocationLatitude;
    private double mLocationLongitude;
    public LocationClient mLocationClient = null;
    /**
     * Set after the first failed fix so the location dialog shows at most once per activity
     * instance; nothing clears it.
     */
    private boolean isFirstLocation;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot_sea_map);
        mPresenter = new PilotSeaMapPresenter(this, this);
        // This is null when the intent carries no "bean" extra; request() then never calls the
        // presenter, and no ship marker is drawn.
        mIntentBean = (PilotProgramBean.DataBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    /**
     * Sends the intent's MMSI and the stored token to the presenter, whose reply comes back
     * through boardResult. Without a bean or an MMSI it returns before the presenter call.
     * initView calls it once, and each timer tick calls it again.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        if (mIntentBean == null || StringUtils.isEmpty(mIntentBean.getMmsi())) {
            return;
        }
        map.put("mmsi", mIntentBean.getMmsi());
        mPresenter.getMapBoard(map, getStoredToken(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation readings at UI rate feed onSensorChanged between onResume and onStop, which
        // unregisters the listener.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        // initView made the one client; onStop stops it and onResume starts it again, as it
        // does the polling.
        mLocationClient.start();
        // Only a missing or disposed timer is replaced, so resuming while the timer still runs
        // does not start a second poll.
        if (mDisposable == null || mDisposable.isDisposed()) {
            startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Binds the views and scales both marker icons before initMapView and initBaiduLocation run,
     * because the location listener and boardResult draw with those drawables on the graphics
     * layer made in initMapView.
     */
    private void initView() {
        mapView = findViewById(R.id.mapView);
        tv_board_name = findViewById(R.id.tv_board_name);
        tv_board_mmsi = findViewById(R.id.tv_board_mmsi);
        tv_board_date = findViewById(R.id.tv_board_date);
        tv_board_jd = findViewById(R.id.tv_board_jd);
        tv_board_wd = findViewById(R.id.tv_board_wd);
        tv_board_hs = findViewById(R.id.tv_board_hs);
        tv_board_direction = findViewById(R.id.tv_board_direction);
        ll_board_detail = findViewById(R.id.ll_board_detail);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Both icons are rescaled to 150 by 150 pixels whatever their intrinsic size, so the two
        // markers draw at the same size.
        drawableYellow = zoomDrawable(getResources().getDrawable(R.drawable.ic_map_mark), 150, 150);
        drawableBoard = zoomDrawable(getResources().getDrawable(R.drawable.ic_board), 150, 150);
        initMapView();
        initBaiduLocation();
        //首次获取数据
        request();
    }

    private void startTimer() {
        // 180000 / 6 is 30000 ms, so request() runs every 30 seconds. interval waits one full
        // period before its first tick, which is why initView makes the first request directly.
        // observeOn delivers each tick on the main thread.
        Observable.interval(180000 / 6, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each instance keeps its own timer, which its onStop disposes.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        request();
                    }

                    // interval does not end on its own. These handlers only drop the stored
                    // subscription, after which the null-or-disposed check in onResume lets a new
                    // timer start.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X of an orientation event is the azimuth in degrees. Example: with lastX 10, a
        // reading of 10.8 is ignored; a reading of 11.5 sets mCurrentDirection to 11, because the
        // int cast drops the fraction, and sets lastX to 11.5.
        double x = sensorEvent.values[SensorManager.DATA_X];

        // Changes of 1 degree or less are ignored so the marker does not jitter; lastX moves only
        // with the heading, so a slow steady turn adds up until it passes 1 degree.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Converts the stored GCJ-02 fix to GPS84, lowers its latitude by ConstantId.LAT_OFFSet and
     * projects it from 4326 into 102113 before drawing. boardResult applies the same latitude
     * shift to the ship, so both markers sit in the same adjusted frame.
     */
    private void initMyLocation() {//更新图层位置
        double gps84[] = GpsTransform.gcj02_To_Gps84(mLocationLatitude, mLocationLongitude);
        Point locationPoint;
        // The converted array is read as latitude at index 0 and longitude at index 1; any other
        // length falls back to the unconverted GCJ-02 values.
        if (gps84.length == 2) {
            locationPoint = new Point(gps84[1], gps84[0] - ConstantId.LAT_OFFSet);
        } else {
            locationPoint = new Point(mLocationLongitude, mLocationLatitude - ConstantId.LAT_OFFSet);
        }
        //将我的经纬度坐标转换为平面坐标
        Point mapPoint = (Point) GeometryEngine.project(locationPoint,
                SpatialReference.create(4326),
                SpatialReference.create(102113));

        CompositeSymbol compositeSymbol = new CompositeSymbol();
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(drawableYellow);
        //实时方向
        pictureMarkerSymbol.setAngle(mCurrentDirection);
        compositeSymbol.add(pictureMarkerSymbol);
        Map<String, Object> attributes = new HashMap<>();
        //生成图形
        Graphic g = new Graphic(mapPoint, compositeSymbol, attributes);
        // The first fix adds the marker and keeps its id. Each later fix puts a new graphic under
        // that id, so only one own-position marker exists.
        if (mLocationId == 0) {
            mLocationId = graphicsLayer.addGraphic(g);
        } else {
            graphicsLayer.updateGraphic(mLocationId, g);
        }
    }

    /**
     * Adds the chart layer first and the graphics layer after it, so the markers draw above the
     * chart. The scale limits bound zooming, and the view opens centred on originPoint.
     */
    private void initMapView() {
        ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
        //自定义图层
        HaituMapLayer haituMapLayer = new HaituMapLayer();
        //添加图层
        mapView.addLayer(haituMapLayer);
        mapView.setMaxScale(3332.6894049149);
        mapView.setMinScale(21131203.67020388);
        mapView.centerAt(originPoint, false);

        graphicsLayer = new GraphicsLayer();
        mapView.addLayer(graphicsLayer);

        //视野变换时隐藏船舶详情
        mapView.setOnZoomListener(new OnZoomListener() {
            @Override
            public void preAction(float v, float v1, double v2) {
                ll_board_detail.setVisibility(View.GONE);
            }

            @Override
            public void postAction(float v, float v1, double v2) {
            }
        });

        //拖出移动地图监听
        mapView.setOnPanListener(new OnPanListener() {
            @Override
            public void prePointerUp(float v, float v1, float v2, float v3) {

            }

            @Override
            public void postPointerUp(float v, float v1, float v2, float v3) {

            }

            @Override
            public void prePointerMove(float v, float v1, float v2, float v3) {
                ll_board_detail.setVisibility(View.GONE);
            }

            @Override
            public void postPointerMove(float v, float v1, float v2, float v3) {

            }
        });
        mapView.setOnSingleTapListener(new OnSingleTapListener() {
            @Override
            public void onSingleTap(float x, float y) {
                if (mapView == null) return;
                if (graphicsLayer.getNumberOfGraphics() == 0) return;
                // Looks up graphics within 20 pixels of the tap; the panel is the ship's, so it
                // shows only when the ship's marker (one of the two) is hit.
                int[] uids = graphicsLayer.getGraphicIDs(x, y, 20);
                if (uids == null || uids.length < 1 || (uids[0] != mBoardId && (uids.length < 2 || uids[1] != mBoardId))) {
                    ll_board_detail.setVisibility(View.GONE);
                } else {
                    int uid = uids[0];
                    Graphic g = graphicsLayer.getGraphic(uid);
                    ll_board_detail.setVisibility(View.VISIBLE);
                    // The ship's marker exists only when request() had mIntentBean.
                    tv_board_name.setText(StringUtils.isEmptyReturnString(mIntentBean.getShipNameCh()));
                    // Without a board reply only the name is refreshed; the other fields keep the
                    // text they already held.
                    if (mBoardData != null) {
                        tv_board_mmsi.setText(StringUtils.isEmptyReturnString(mBoardData.getMmsi()));
                        tv_board_date.setText(StringUtils.isEmptyReturnString(mBoardData.getPosTime()));
                        tv_board_jd.setText(StringUtils.isEmptyReturnString(mBoardData.getLon()));
                        tv_board_wd.setText(StringUtils.isEmptyReturnString(mBoardData.getLat()));
                        tv_board_hs.setText(StringUtils.isEmptyReturnString(mBoardData.getSpeed()));
                        tv_board_direction.setText(StringUtils.isEmptyReturnString(mBoardData.getDirection()));
                    }
                }
            }
        });
    }

    /**
     * Receives each fix from the client. The coordinates are stored before the check, so a failed
     * fix also overwrites mLocationLatitude and mLocationLongitude, though it draws nothing.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLocationLatitude = bdLocation.getLatitude();
            mLocationLongitude = bdLocation.getLongitude();
            // A latitude equal to Double.MIN_VALUE is treated as a failed fix. The first failed
            // fix shows a dialog that opens the GPS settings, and later ones are dropped silently;
            // any other value redraws the own-position marker.
            if (mLocationLatitude == Double.MIN_VALUE) {
                if (isFirstLocation) return;
                isFirstLocation = true;
                DialogUtil.showDialog(PilotSeaMapActivity.this, getString(R.string.need_location),
                        getString(R.string.start_location),
                        true, new DialogUtil.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                HaoLocationUtils.openGpsSettings(PilotSeaMapActivity.this);
                            }
                        });
            } else {
                initMyLocation();
            }
        }
    }

    /**
     * Creates the single client that onResume and onStop use, set to report GCJ-02 coordinates
     * about once per second with GPS on. Calling start() here begins fixes before the first
     * onResume.
     */
    private void initBaiduLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：gcj02（国测局坐标）
        option.setCoorType("GCJ02");

        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);

        //设置使用gps
        option.setOpenGps(true);

        //设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        //wifi缓存超时时间：5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        //不开启模拟定位
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Draws the drawable into a bitmap at its intrinsic size, then scales that bitmap by w/width
     * and h/height. Example: a 50 by 100 icon asked for at 150 by 150 is scaled by 3.0 and 1.5 and
     * comes out 150 by 150, so the aspect ratio is not kept.
     */
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null, newbmp);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel; anything with transparency needs
        // ARGB_8888 at 4 bytes so that alpha is kept.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);     // 建立对应bitmap的画布
        // The bounds must match the bitmap before drawing, or the drawable paints at whatever
        // bounds it held before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    @Override
    public void boardResult(MapBoardBean data) {
        if (data == null || data.getCode() != 1 || data.getData() == null) {
            return;
        }
        mBoardData = data.getData();
        if (StringUtils.isEmpty(mBoardData.getLat()) || StringUtils.isEmpty(mBoardData.getLon())) {
            ToastUtil.showToast(PilotSeaMapActivity.this, "船舶经纬度缺失");
            return;
        }

        //将坐标转换为平面坐标
        Point mapPoint = (Point) GeometryEngine.project(
                new Point(Double.parseDouble(mBoardData.getLon()),
                        Double.parseDouble(mBoardData.getLat()) - ConstantId.LAT_OFFSet),
                SpatialReference.create(4326),
                SpatialReference.create(102113));

        CompositeSymbol compositeSymbol = new CompositeSymbol();
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(drawableBoard);

        // An empty direction draws the ship at angle 0. A non-numeric direction, like non-numeric
        // coordinates above, makes the parse throw NumberFormatException.
        if (StringUtils.isEmpty(mBoardData.getDirection())) {
            pictureMarkerSymbol.setAngle(0);
        } else {
            pictureMarkerSymbol.setAngle(Float.parseFloat(mBoardData.getDirection()));
        }

        compositeSymbol.add(pictureMarkerSymbol);
        Map<String, Object> attributes = new HashMap<>();
        //生成图形
        Graphic g = new Graphic(mapPoint, compositeSymbol, attributes);
        // Uses the same add-then-update scheme as the own-position marker, keyed by mBoardId,
        // which the tap handler compares against.
        if (mBoardId == 0) {
            mBoardId = graphicsLayer.addGraphic(g);
        } else {
            graphicsLayer.updateGraphic(mBoardId, g);
        }
    }

    /**
     * The progress and error callbacks are empty, so a failed board request leaves the last marker
     * and panel as they were.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String error) {

    }
}
