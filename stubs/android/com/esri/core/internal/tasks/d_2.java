/* Stand-in for the ArcGIS Runtime 10.x internal service-task base that the project's tasks/g/a.java
   extends under the name d_2 (not served): holds the task's parameters (actionInput), the service URL,
   the credentials and the listener of its String result (a job id); a subclass does its work in execute(). */
package com.esri.core.internal.tasks;

import com.esri.core.io.UserCredentials;

public abstract class d_2 {

    protected final TaskParameters actionInput;
    private final String serviceURL;
    private final UserCredentials credentials;
    private final TaskListener<String> listener;

    public d_2(TaskParameters params, String serviceURL, UserCredentials credentials,
               TaskListener<String> listener) {
        this.actionInput = params;
        this.serviceURL = serviceURL;
        this.credentials = credentials;
        this.listener = listener;
    }

    public d_2(TaskParameters params, String serviceURL, UserCredentials credentials) {
        this(params, serviceURL, credentials, null);
    }

    public abstract Object execute() throws Exception;

    public String getServiceURL() {
        return serviceURL;
    }

    public UserCredentials getServiceCredentials() {
        return credentials;
    }

    /** The listener given to the constructor; null when none was. */
    public TaskListener<String> getListener() {
        return listener;
    }
}
