package com.esri.core.analysis;

import com.esri.core.renderer.Colormap;
import com.esri.core.renderer.Colormap;
import com.esri.core.renderer.ColormapRenderer;

/**
 * Utility class used to colorize viewshed analysis.
 */
public class ViewshedColorizer
{
	/**
     * Applies a colormap renderer to the viewshed analysis raster.
     * Pixel value 1 sets the visible color, 0 the non-visible color and -1 the no-data color.
     * 
     * @param viewshed The viewshed analysis.
     * @param colormapRenderer The renderer used for coloring the resulting viewshed raster.
	 */
	public static void applyColormap(Viewshed viewshed, 
			  ColormapRenderer colormapRenderer)
	{
		// A disposed viewshed has id 0, in which case nothing is applied.
		long handle = viewshed.getId();
		if (colormapRenderer != null && 
			  colormapRenderer.getColormap() != null &&
			  handle != 0)
		{
			Colormap colormap = colormapRenderer.getColormap();
			// Entries are applied in colormap order. Pixel values other than 1, 0 and -1 are
			// skipped, and each matching entry makes its own native call.
			for (Colormap.UniqueValue uniqueValue : colormap.getUniqueValues())
			{
				if (uniqueValue != null)
				{
					int value = uniqueValue.getPixelValue();
					int color = uniqueValue.getColor();
					if (value == 1)
						viewshed.nativeSetVisibleColor(handle, color);
					else if (value == 0)
						viewshed.nativeSetNonVisibleColor(handle, color);
					else if (value == -1)
						viewshed.nativeSetNoDataColor(handle, color);
				}
			}
		}
	}
}
