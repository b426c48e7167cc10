/*
 * Checks the ArcGIS internal task classes the project uses, first against feature-set JSON and
 * then against the tile service set up by TestSupport.server(). A string with four fields and two
 * features becomes a FeatureResult whose attribute values and types are asserted, and a string cut
 * off inside the features must throw. Export and estimate tasks sharing one listener then run
 * against HaituMapLayer.SERVICE_URL and against a map service that refuses export, while the
 * listener records errors and completion statuses into lists.
 */
package com.norvotor.boards;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.f.c;
import com.esri.core.internal.tasks.g.a;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.tilecache.ExportTileCacheParameters;
import com.norvotor.TestSupport;
import com.norvotor.map.HaituMapLayer;
import com.norvotor.mvp.net.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: the project's ArcGIS internals: a feature set's JSON read into a FeatureResult; the
 * chart's export-tiles and size-estimate jobs submitted to the tile service at the server setting,
 * and the service's error reported to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TileTasksTest {

    /**
     * An extent with wkid 102113, passed with a level string to every ExportTileCacheParameters
     * below.
     */
    private static final String AREA = "{\"xmin\":13490000,\"ymin\":3390000,\"xmax\":13550000,\"ymax\":3440000,"
            + "\"spatialReference\":{\"wkid\":102113}}";

    @Test
    public void readsFeaturesAndSubmitsTileJobs() throws Exception {
        // The two features list their keys in different orders. DEPTH 12 comes back as the double
        // 12.0 because its field is esriFieldTypeDouble. SURVEYED values come back as longs, and
        // 1715000000000 is larger than an int can hold.
        FeatureResult result = c.a("{\"fields\":[{\"name\":\"ID\",\"type\":\"esriFieldTypeOID\"},"
                + "{\"name\":\"DEPTH\",\"type\":\"esriFieldTypeDouble\"},{\"name\":\"SURVEYED\",\"type\":\"esriFieldTypeDate\"},"
                + "{\"name\":\"NAME\",\"type\":\"esriFieldTypeString\"}],"
                + "\"features\":[{\"attributes\":{\"ID\":1,\"DEPTH\":12,\"SURVEYED\":1700000000,\"NAME\":\"虾峙门\"},\"geometry\":{\"x\":1,\"y\":2}},"
                + "{\"geometry\":{\"x\":3,\"y\":4},\"attributes\":{\"ID\":2,\"DEPTH\":8.5,\"SURVEYED\":1715000000000,\"NAME\":\"条帚门\"}}],"
                + "\"exceededTransferLimit\":true}");
        assertEquals(4, result.getFields().size());
        assertEquals(2, result.getFeatures().size());
        Feature first = result.getFeatures().get(0);
        assertEquals(12.0, first.getAttributeValue("DEPTH"));
        assertEquals(1700000000L, first.getAttributeValue("SURVEYED"));
        assertEquals("虾峙门", first.getAttributeValue("NAME"));
        assertEquals(1715000000000L, result.getFeatures().get(1).getAttributeValue("SURVEYED"));
        assertTrue(result.isExceededTransferLimit());
        // A reply cut off inside the features is an error, not a shorter result.
        assertThrows(Exception.class, () -> c.a("{\"fields\":[{\"name\":\"ID\",\"type\":\"esriFieldTypeOID\"}],"
                + "\"features\":[{\"attributes\":{\"ID\":1}},{\"attributes\":{\"ID\":2"));

        TestSupport.server();
        List<Throwable> errors = new ArrayList<>();
        List<Short> completions = new ArrayList<>();
        // One listener serves all three tasks, so errors and statuses pile up across them. The
        // refused job's error and its status -1 are found at index 0 only because the first two
        // tasks add nothing to either list.
        TaskListener<String> listener = new TaskListener<String>() {
            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }

            @Override
            public void onCompletion(short status, String jobId) {
                completions.add(status);
            }
        };
        a export = new a(new ExportTileCacheParameters("5-10", AREA), HaituMapLayer.SERVICE_URL, null, listener);
        String exportJob = export.b();
        // Job ids begin with "j". The estimate task, after a(true), must get an id different from
        // the export's.
        assertTrue(exportJob.startsWith("j"));
        a estimate = new a(new ExportTileCacheParameters("5,6,7", AREA), HaituMapLayer.SERVICE_URL, null, listener);
        estimate.a(true);
        String estimateJob = (String) estimate.execute();
        assertTrue(estimateJob.startsWith("j") && !estimateJob.equals(exportJob));
        assertTrue(errors.isEmpty());

        // A service that does not allow export answers with its error.
        a refused = new a(new ExportTileCacheParameters("5-10", AREA),
                RetrofitHelper.BASE_URL + "arcgis/rest/services/haitu_online/MapServer", null, listener);
        // For the refused service the call returns an empty string instead of throwing. The
        // service's message reaches onError, and onCompletion gets -1.
        assertEquals("", refused.b());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getMessage().startsWith("Unable to complete operation."));
        assertTrue(errors.get(0).getMessage().contains("Export tiles is not allowed on this service."));
        assertEquals(Short.valueOf((short) -1), completions.get(0));
    }
}
