package com.esri.android.map.ags;

/**
 * All three edit rights default to true. Package code clears them through the package-private
 * fields.
 */
public class ArcGISFeatureLayer$EditCapabilities {
    boolean create = true;
    boolean update = true;
    boolean delete = true;

    public ArcGISFeatureLayer$EditCapabilities() {
    }

    public boolean isCreate() {
        return this.create;
    }

    public boolean isDelete() {
        return this.delete;
    }

    public boolean isUpdate() {
        return this.update;
    }
}
