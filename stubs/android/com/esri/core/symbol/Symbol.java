/* Stand-in for ArcGIS Runtime 10.x's Symbol (not served): the common type of the symbols a Graphic is
   drawn with (PictureMarkerSymbol, CompositeSymbol). */
package com.esri.core.symbol;

public interface Symbol {
}
