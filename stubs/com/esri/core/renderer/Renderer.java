// Stand-in for the ArcGIS runtime's com.esri.core.renderer.Renderer: what picks the symbol a
// feature is drawn with, and writes itself as JSON (implemented by BaseRenderer, DictionaryRenderer).
package com.esri.core.renderer;

import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;

public interface Renderer extends Serializable {

	Symbol getSymbol(Feature feature);

	String toJson() throws Exception;
}
