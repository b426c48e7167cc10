/* Stand-in for ArcGIS Runtime 10.x's CompositeSymbol (not served): symbols drawn one over another, in
   the order they were added. */
package com.esri.core.symbol;

import java.util.ArrayList;
import java.util.List;

public class CompositeSymbol implements Symbol {

    private final List<Symbol> symbols = new ArrayList<>();

    public void add(Symbol symbol) {
        symbols.add(symbol);
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }
}
