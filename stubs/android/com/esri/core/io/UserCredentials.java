/* Stand-in for ArcGIS Runtime 10.x's UserCredentials (not served): the credentials a service task
   carries to its requests. The project's tasks only pass them through, and the stand-in request
   handler sends nothing for them, so they hold nothing here. */
package com.esri.core.io;

public class UserCredentials {
}
