package com.esri.android.map;

/**
    Rendering of Grid on a MapView.
    
    <p>The map grid can be set to one of:
    (1) NONE (default)
    Grid is not rendered.
    (2) MGRS
    Military Grid Reference System (MGRS) grid is rendered.
*/
public class Grid {
    /**
     * The native side receives these explicit index values (1 and 2), not ordinals, so reordering
     * the constants is harmless but changing an index is not.
     */
    public enum GridType
    {
        NONE(1),
        MGRS(2);
          
        private final int index;   
        
        GridType(int index) {
            this.index = index;
        }
            
        public int index() { return index; }
    }
    
    private MapSurface mapSurface;
    private GridType type = GridType.NONE;
    private boolean visibility = true;
    
    private static native void nativeSetGridType(long nativeHandle, int gridType);
    private static native void nativeSetGridVisibility(long nativeHandle, boolean gridVisibility);
    
    
    /**
     * mapSurface.mapHandle is read on each setter call rather than captured here.
     */
    Grid(MapSurface mapSurface){
    	this.mapSurface = mapSurface;
    }

    /**
     * @return the type of grid
     */
    public GridType getType() {
        return type;
    }
    
    /**
     * @return the visibility of the grid
     */
    public boolean getVisibility() {
        return visibility;
    }
    
    /**
     * Method for setting type of grid
     * @param type NONE or MGRS
     */
    public void setType(GridType type) {
        // Null and unchanged types are ignored, so the native call happens only on a real change.
        // Setting NONE on a new grid does nothing.
        if ((type != null) && (type != this.type)) {
            this.type = type;
            nativeSetGridType(mapSurface.mapHandle, type.index());
        }
    }

    /**
     * Method for setting visibility of the grid
     * @param visibility true or false
     */
    public void setVisibility(boolean visibility) {
        // Visibility starts true, so the native layer is told only when it actually changes.
        if (visibility != this.visibility) {
            this.visibility = visibility;
            nativeSetGridVisibility(mapSurface.mapHandle, visibility);
        }
    }

}
