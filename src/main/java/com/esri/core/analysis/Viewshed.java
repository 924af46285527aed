package com.esri.core.analysis;

import com.esri.core.geometry.Point;
import com.esri.core.internal.util.TempDirUtil;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.raster.FunctionRasterSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;

/**
 * Viewshed analysis operation.<br>
 * 
 * The purpose of viewshed analysis is to determine visible cells or areas from observer points.<br>
 * 
 * Given an elevation surface and a valid observer point, this operation produces a raster source
 * that indicates visible and non-visible areas.<br>
 * 
 * The resulting raster source will contain three values (0, 1 and -1) to indicate non-visible,
 * visible and no-data pixels respectively.<br>
 * 
 * To color this raster, refer to ViewshedColorizer class.
 * 
 * Note: This class is not thread safe.
 */
public class Viewshed implements Function
{
   	/**
   	 * Zero means no native object. Every method checks it, so calls after dispose do nothing and
   	 * getters return null or -1.
   	 */
   	private long handle = 0;
	private final String displayName = "Viewshed";
	
	static
	{
		// The native libraries load only on Android. Elsewhere a native call throws
		// UnsatisfiedLinkError unless the library was loaded some other way.
		if (System.getProperty("java.runtime.name").contains("Android"))
		{
			System.loadLibrary("RSSupport");
            System.loadLibrary("rs.main");
            System.loadLibrary("render_script_analysis");
		}
	}
	
    	native long nativeCreate(String rasterUrl, String tempDir);
    	native void nativeClose(long handle);
    	native void nativeSetObserver(long handle, double x, double y);
    	native double[] nativeGetObserver(long handle);    	
    	native void nativeSetObserverZOffset(long handle, double zOffset);
    	native double nativeGetObserverZOffset(long handle);
    	/**
    	 * These color setters have package access because ViewshedColorizer calls them directly
    	 * with this object's handle.
    	 */
    	native void nativeSetNoDataColor(long handle, int value);
    	native void nativeSetVisibleColor(long handle, int value);
    	native void nativeSetNonVisibleColor(long handle, int value);
	
	/**
	 * Creates a new instance of viewshed analysis.
	 * 
	 * @param rasterUrl A string indicating the path to the raster data file.
	 * @throws FileNotFoundException when file is not found.
	 */
	public Viewshed(String rasterUrl) throws FileNotFoundException
	{
		System.out.println("The Viewshed class is marked as Beta functionality at the 10.2.4 release. Please send us your feedback on this functionality through the public forums. Please see license information.");
		
		// An empty path gets IllegalArgumentException, and a missing file gets
		// FileNotFoundException, in that order.
		if(StringUtils.isNullOrEmpty(rasterUrl))
			throw new IllegalArgumentException("The path to the raster data cannot be null or empty string.");
		
		File file = new File(rasterUrl);
		if( !file.exists() ) {
			throw new FileNotFoundException("Could not find file located at: " + rasterUrl);
		}

		// Failures from the temp directory lookup or native create are rethrown unchecked, keeping
		// the declared exceptions unchanged.
		try
		{   
			handle = nativeCreate(rasterUrl, TempDirUtil.getTempDir().getAbsolutePath());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.esri.core.analysis.Function#dispose()
	 */
	@Override
	public void dispose()
	{
	    // Clearing the handle keeps repeated dispose calls, and the finalize call, from closing
	    // the native object twice.
	    if (handle != 0)
	    {
		    nativeClose(handle);
		    handle = 0;
	    }
	}
	
	/**
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		dispose();
	}
	
	/**
	 * Gets the object id.
	 * 
	 * @return object id.
	 */
	@Override
	public long getId()
	{
		return handle;
	}
	
	/**
	 * Gets the name of the function.
	 * 
	 * @return the name of the function.
	 */
	@Override
	public String getName()
	{
		return displayName;
	}
	
    	/**
     * Gets the observer point.
     * 
     * @return observer point or null if not set.
     */
	public Point getObserver()
	{
		if (handle != 0)
		{
			double[] coords = nativeGetObserver(handle);
			// Only a three-element result of x, y and z becomes a point; anything else, or a
			// disposed instance, gives null.
			if (coords != null && coords.length == 3)
				return new Point(coords[0], coords[1], coords[2]);
		}
		
		return null;
	}

	/**
     * Gets the Z value offset for the observer height.
     * 
     * @return value offset, or -1 if not set.
     */
	public double getObserverZOffset()
	{
		// -1 is returned both when the offset is unset and after dispose.
		return handle != 0 ? nativeGetObserverZOffset(handle) : -1;    		
	}
		
	/**
     * Gets the viewshed output function raster source.
     * 
     * @return output raster source.
     */
	public FunctionRasterSource getOutputFunctionRasterSource()
	{
		// Each call returns a new source whose only function is this viewshed. It refers to this
		// object, so disposing the viewshed affects every source returned.
		FunctionRasterSource functionSource = new FunctionRasterSource();
		LinkedList<Function> functions = new LinkedList<Function>();
		functions.add(this);
		functionSource.setFunctions(functions);

		return functionSource;
	}
	
	/**
     * Sets the observer point.
     * 
     * @param observerPoint Point geometry representing the observer location.
     */
    	public void setObserver(Point observerPoint)
    	{
    		// Z is dropped and only X and Y are sent. A null or empty point is ignored and the
    		// prior observer stays.
    		if (handle != 0 && observerPoint != null && !observerPoint.isEmpty())
    			nativeSetObserver(handle, observerPoint.getX(), observerPoint.getY());
    	}
    	
    	/**
     * Sets the observer height offset.
     * 
     * @param value height offset value.
     */
    	public void setObserverZOffset(double value)
    	{
    		if (handle != 0)
    			nativeSetObserverZOffset(handle, value);
    	} 	
}
