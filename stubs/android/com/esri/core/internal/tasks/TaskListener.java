/* Stand-in for ArcGIS Runtime 10.x's internal TaskListener (not served): told of a task's error and of
   its completion (a status, -1 after an error, and the result). */
package com.esri.core.internal.tasks;

public interface TaskListener<V> {

    void onError(Throwable e);

    void onCompletion(short status, V result);
}
