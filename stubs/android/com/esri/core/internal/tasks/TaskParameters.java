/* Stand-in for the parameters of an ArcGIS Runtime 10.x service task (not served): what a task sends
   to its service, as request parameters (d_2's actionInput). */
package com.esri.core.internal.tasks;

import java.util.Map;

public abstract class TaskParameters {

    public abstract Map<String, String> generateRequestParams() throws Exception;
}
