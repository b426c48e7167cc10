/*
 * Drives the pilot-plan screen end to end against the StubServer from TestSupport, logged in as
 * user "3" with location permissions granted and a known GPS location set. The single test filters
 * both tabs, then starts and ends a pilotage through the row dialog. Because the activity only
 * records the LocationService intent, the test builds that service itself so it posts the
 * position. It then opens the sea map from the next recorded activity intent. Three helpers serve
 * it: filter drives the ship-name popup, tap turns a WGS 84 point into a touch on the map, and
 * drawnAngles records the rotations the map applies while drawing.
 */
package com.norvotor.boards;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.google.gson.JsonObject;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.PilotProgramActivity;
import com.norvotor.activity.PilotSeaMapActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.PilotProgramFragment;
import com.norvotor.service.LocationService;
import com.norvotor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.norvotor.TestSupport.app;
import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.clickText;
import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.row;
import static com.norvotor.TestSupport.rows;
import static com.norvotor.TestSupport.str;
import static com.norvotor.TestSupport.text;
import static com.norvotor.TestSupport.type;
import static com.norvotor.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the pilot plans, all and mine, filtered by ship name; a pilotage started and ended, with
 * the position service on and off; a plan's sea map with the ship and the pilot, the ship's panel.
 */
@RunWith(RobolectricTestRunner.class)
public class PilotPlanTest {

    /**
     * Opens the filter popup from the report-select button, types the name and confirms. The popup
     * is taken as the application's latest popup window right after the click, so nothing else may
     * open one in between. Passing an empty name is how the test clears the filter again.
     */
    private static void filter(PilotProgramActivity activity, String shipName) {
        click(root(activity), R.id.tv_report_select);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(pop, R.id.et_board_name, shipName);
        click(pop, R.id.tv_pop_confirm);
    }

    /** A tap on the map at the marker of this WGS 84 point (drawn LAT_OFFSet lower). */
    private static void tap(MapView map, double lon, double lat) {
        // The latitude is lowered by ConstantId.LAT_OFFSet before projecting from 4326 to 102113,
        // so the press lands where the marker is drawn rather than at the raw position;
        // toScreenPoint then gives the pixel.
        Point p = map.toScreenPoint((Point) GeometryEngine.project(new Point(lon, lat - ConstantId.LAT_OFFSet),
                SpatialReference.create(4326), SpatialReference.create(102113)));
        // A down and an up at the same pixel, 50 ms apart and sharing one down time, make one
        // short tap for the map's touch handling.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) p.getX(), (float) p.getY(), 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) p.getX(), (float) p.getY(), 0));
        // Called after both events so whatever the tap queues can run before the caller checks the
        // panel.
        TestSupport.idle();
    }

    /** The angles the map's markers are drawn turned by. */
    private static List<Float> drawnAngles(MapView map) {
        List<Float> angles = new ArrayList<>();
        // Draws into a 10×10 bitmap through a Canvas that records every rotate call before passing
        // it on. The bitmap size does not matter, since only the angles are kept, in call order
        // and with duplicates.
        map.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                angles.add(degrees);
                super.rotate(degrees);
            }
        });
        return angles;
    }

    @Test
    public void startsAndEndsPilotageAndShowsTheSeaMap() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.loginAs(server, "3");
        // Permissions and the last known GPS location are set before the activity starts. The
        // location service started later reports this position, which is why the check below
        // compares with lat 36.0671 and lon 120.3826 within 0.0005 degrees.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.0671);
        fix.setLongitude(120.3826);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        PilotProgramActivity activity = Robolectric.buildActivity(PilotProgramActivity.class).setup().get();
        // The test waits until both tabs exist before reading their lists. Index 0 is taken as the
        // all-plans list and index 1 as mine, expected at 3 and 2 rows for this user.
        TestSupport.waitFor(() -> TestSupport.fragments(activity, PilotProgramFragment.class).size() == 2);
        List<PilotProgramFragment> tabs = TestSupport.fragments(activity, PilotProgramFragment.class);
        RecyclerView all = tabs.get(0).getView().findViewById(R.id.rv_pilot_program);
        RecyclerView mine = tabs.get(1).getView().findViewById(R.id.rv_pilot_program);
        TestSupport.waitFor(() -> rows(all) == 3 && rows(mine) == 2);

        // Filtered by ship name, then the name cleared again.
        filter(activity, "浙海");
        // One filter narrows both tabs at once, to one row each. An empty name brings back 3 and
        // 2.
        TestSupport.waitFor(() -> rows(all) == 1 && rows(mine) == 1);
        filter(activity, "");
        TestSupport.waitFor(() -> rows(all) == 3 && rows(mine) == 2);

        // Start the pilotage of my first plan: the position service starts and reports the fix.
        row(mine, 0).performClick();
        // assertTrue fails the test when clickText reports false, that is, when no option with
        // this text is handled in the open dialog.
        assertTrue(clickText(dialog(), "开始引航"));
        waitToast("已开始引航");
        // Plan 1 on the server now carries the in-progress status and pilot number P001. The
        // service intent below carries the same number.
        JsonObject plan = server.find("pilotPlans", "id", "1");
        assertEquals("引航中", str(plan, "pilotStatus"));
        assertEquals("P001", str(plan, "pilotNumber"));
        TestSupport.waitFor(() -> "引航中".equals(text(row(mine, 0), R.id.tv_item_plot_status)));
        assertTrue(activity.findViewById(R.id.iv_start_location).isSelected());
        // Robolectric records started services without running them, so the test builds
        // LocationService from the recorded intent. startCommand(0, 1) passes flags 0 and start id
        // 1.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        assertEquals("P001", started.getStringExtra("pilot"));
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // Polls until a position row for P001 reaches the server. Its lat and lon are parsed from
        // strings before comparing.
        TestSupport.waitFor(() -> server.find("pilotPositions", "pilotNo", "P001") != null);
        JsonObject position = server.find("pilotPositions", "pilotNo", "P001");
        assertEquals(36.0671, Double.parseDouble(str(position, "lat")), 0.0005);
        assertEquals(120.3826, Double.parseDouble(str(position, "lon")), 0.0005);

        // End it: the service is stopped.
        row(mine, 0).performClick();
        assertTrue(clickText(dialog(), "结束引航"));
        waitToast("已结束引航");
        assertEquals("已完成", str(server.find("pilotPlans", "id", "1"), "pilotStatus"));
        // Ending the pilotage stops the service through the activity, seen as the next stopped
        // service. Destroying the controller then ends the service built in the test.
        assertEquals(LocationService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        // The plan's sea map: the ship from the server, the pilot's own fix; the ship's panel.
        row(mine, 0).performClick();
        assertTrue(clickText(dialog(), "查看海图"));
        Intent mapIntent = shadowOf(activity).getNextStartedActivity();
        // The orientation sensor is registered before the sea map activity is built, so the map
        // screen can find a compass when it starts.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        PilotSeaMapActivity sea = Robolectric.buildActivity(PilotSeaMapActivity.class, mapIntent).setup().get();
        MapView map = sea.findViewById(R.id.mapView);
        View panel = sea.findViewById(R.id.ll_board_detail);
        // The tap is repeated on every poll, so a tap made before the ship's marker at lon
        // 121.8902, lat 29.9368 is on the map is simply tried again.
        TestSupport.waitFor(() -> {
            tap(map, 121.8902, 29.9368);
            return panel.getVisibility() == View.VISIBLE;
        });
        assertEquals("浙海运18", text(panel, R.id.tv_board_name));
        assertEquals("412345678", text(panel, R.id.tv_board_mmsi));
        assertEquals("275", text(panel, R.id.tv_board_direction));
        // The pilot's marker (far enough from the ship to be told apart at this scale) has no panel.
        TestSupport.waitFor(() -> {
            // The pilot's position is about 6.1 degrees of latitude north of the ship (36.0671
            // against 29.9368). A tap there hides the panel.
            tap(map, 120.3826, 36.0671);
            return panel.getVisibility() == View.GONE;
        });
        // A slow turn, half a degree an event, still turns the pilot's marker at the next fix.
        for (int i = 1; i <= 6; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(compass).setValues(new float[]{i * 0.5f, 0, 0}).setTimestamp(i).build());
        }
        // Advancing the main looper by one second lets the next position update run. The draw must
        // then include a rotate by exactly 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawnAngles(map).contains(3f));
    }
}
