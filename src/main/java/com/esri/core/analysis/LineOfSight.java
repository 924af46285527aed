package com.esri.core.analysis;

import com.esri.android.map.Layer;
import com.esri.core.geometry.Point;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.internal.util.TempDirUtil;
import com.esri.core.renderer.UniqueValueRenderer;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Line of sight analysis operation.
 * 
 * Note: This class is not thread safe.
 */
public class LineOfSight implements Function
{
	/**
	 * Zero means no native object, either because creation never set it or because dispose cleared
	 * it. Every method checks it first, so calls after dispose do nothing and getters return null
	 * or -1.
	 */
	private long handle = 0;
	private final String displayName = "Line of Sight";
	
	/**
	 * The native libraries load only when the runtime name contains "Android". On other runtimes
	 * nothing loads here, and calling a native method whose library was never loaded throws
	 * UnsatisfiedLinkError.
	 */
	static
	{
		if (System.getProperty("java.runtime.name").contains("Android"))
		{
			System.loadLibrary("RSSupport");
            System.loadLibrary("rs.main");
            System.loadLibrary("render_script_analysis");
		}
	}

    	/**
    	 * These have package access rather than private, so other classes in this package can call
    	 * them with the handle from getId().
    	 */
    	native long nativeCreate(String rasterUrl, String tempDir);
    	native void nativeClose(long handle);
    	native void nativeSetObserver(long handle, double x, double y);
    	native double[] nativeGetObserver(long handle);
    	native void nativeSetTarget(long handle, double x, double y);
    	native double[] nativeGetTarget(long handle);
    	native void nativeSetObserverZOffset(long handle, double zOffset);
    	native double nativeGetObserverZOffset(long handle);
    	native void nativeSetTargetZOffset(long handle, double zOffset);
    	native double nativeGetTargetZOffset(long handle);    	
    	native void nativeSetSightRenderers(long handle, String visibleRendererJson, String nonVisibleRendererJson);
	
	/**
	 * Creates a new instance of line of sight analysis.
	 * 
	 * @param rasterUrl A string indicating the path to the raster data file.
	 * @throws FileNotFoundException when file is not found.
	 */
	public LineOfSight(String rasterUrl) throws FileNotFoundException
	{
		System.out.println("The LineOfSight class is marked as Beta functionality at the 10.2.4 release. Please send us your feedback on this functionality through the public forums. Please see license information.");
		
		// A null or empty path gets IllegalArgumentException before any file check. Only a
		// non-empty path that does not exist gets FileNotFoundException.
		if(StringUtils.isNullOrEmpty(rasterUrl))
			throw new IllegalArgumentException("The path to the raster data cannot be null or empty string.");
		
		File file = new File(rasterUrl);
		if( !file.exists() ) {
			throw new FileNotFoundException("Could not find file located at: " + rasterUrl);
		}

		// Any exception from the temp directory lookup or the native create is rethrown unchecked.
		// This keeps FileNotFoundException as the only checked exception the constructor declares.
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
	 * A renderer qualifies only if it is non-null, has at least one unique value info, and has a
	 * first field equal to "visibility", matched case-sensitively.
	 */
	private boolean hasVisibilityRenderer(UniqueValueRenderer renderer)
	{
		return (renderer != null &&
				   renderer.getUniqueValueInfos() != null &&
				   renderer.getUniqueValueInfos().size() > 0 &&
				   "visibility".equals(renderer.getField1()));
	}
	
	/**
	 * @see com.esri.core.analysis.Function#dispose()
	 */
	@Override
	public void dispose()
	{
        // Clearing the handle makes dispose idempotent, so a later finalize does not close the
        // same native object twice.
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
		// This runs only if dispose was never called; otherwise the cleared handle makes it a
		// no-op.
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
    			// A result counts only if it holds exactly x, y and z. Null or any other length
    			// gives null, and so does a disposed instance.
    			double[] coords = nativeGetObserver(handle);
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
    		// -1 is also returned after dispose, so a real offset of -1 cannot be told apart from
    		// "not set".
    		return handle != 0 ? nativeGetObserverZOffset(handle) : -1;    		
    	}
    	
    	/**
     * Gets the line of sight output layer.
     * 
     * @return output layer.
     */
	public Layer getOutputLayer()
	{
		// Each call builds a new layer, which reads this object's handle once while it
		// initializes. A layer built after dispose therefore ends in the error status.
		return new LineOfSightLayer(this);
	}
	
    	/**
     * Gets the target point.
     * 
     * @return target or null if not set.
     */
    	public Point getTarget()
    	{
    		if (handle != 0)
    		{
    			double[] coords = nativeGetTarget(handle);
    			if (coords != null && coords.length == 3)
    				return new Point(coords[0], coords[1], coords[2]);
    		}

    		return null;
    	}    	
    	
    	/**
     * Gets the Z value offset for the target height.
     * 
     * @return value offset, or -1 if not set.
     */
    	public double getTargetZOffset()
    	{
    		return handle != 0 ? nativeGetTargetZOffset(handle) : -1;    		
    	}
    	
    	/**
     * Sets the observer point.
     * 
     * @param observerPoint Point geometry representing the observer location.
     */
    	public void setObserver(Point observerPoint)
    	{
    		// Only X and Y are passed on, and any Z on the point is dropped; height is set through
    		// the Z offset instead. A null or empty point is ignored silently and keeps the
    		// previous observer.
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
    		// The value is passed through unchecked; any range rules are left to the native side.
    		if (handle != 0)
    			nativeSetObserverZOffset(handle, value);
    	}       
    	   
    	/**
     * Sets the renderers used to colorize the output line of sight grids.
     * 
     * @param visibleSightRenderer The renderer that colorizes areas that are visible from the current observer and target points.
     * @param nonVisibleSightRenderer The renderer that colorizes areas that are not visible from the current observer and target points.
     * 
     * Supported renderer is com.esri.core.renderer.UniqueValueRenderer. A renderer is only used if it
     * has at least one unique value and its first field is "visibility"; otherwise null is passed on.
     */
    	public void setSightRenderers(UniqueValueRenderer visibleSightRenderer,
    								 UniqueValueRenderer nonVisibleSightRenderer)
    	{
    		try
    		{
    			if (handle != 0)
    			{
    				// A renderer that fails the check goes to the native side as null, so either
    				// renderer can be set without the other.
    				String renderer1 = hasVisibilityRenderer(visibleSightRenderer) ? visibleSightRenderer.toJson() : null;
    				String renderer2 = hasVisibilityRenderer(nonVisibleSightRenderer) ? nonVisibleSightRenderer.toJson() : null;        				
    				nativeSetSightRenderers(handle, renderer1, renderer2);
    			}
    		}
    		catch (Exception e)
    		{
    			// Exceptions from toJson or the native call are rethrown unchecked, so callers see
    			// no checked exception here.
    			throw new RuntimeException(e);
    		}    		
    	}
    	
    	/**
     * Sets the target point.
     * 
     * @param targetPoint Point geometry representing the target location.
     */
    	public void setTarget(Point targetPoint)
    	{
    		// As with the observer, only X and Y are used. A null or empty point leaves the
    		// previous target unchanged.
    		if (handle != 0 && targetPoint != null && !targetPoint.isEmpty())
    			nativeSetTarget(handle, targetPoint.getX(), targetPoint.getY());
    	}
    	
  	/**
     * Sets the target height offset.
     * 
     * @param value height offset value.
     */
    	public void setTargetZOffset(double value)
    	{
    		if (handle != 0)
    			nativeSetTargetZOffset(handle, value);
    	}
}
