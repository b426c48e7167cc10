/* Stand-in for ArcGIS Runtime 10.x's Geometry (not served): the common type of the geometries the app
   projects and puts in graphics (only Point is used). */
package com.esri.core.geometry;

public abstract class Geometry {
}
