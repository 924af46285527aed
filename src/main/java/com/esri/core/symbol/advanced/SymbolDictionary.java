/*
 * Opens a symbol dictionary file from a folder and answers searches over it. The constructor
 * checks that the folder holds a file named from the type's label, for example Mil2525C.dat, then
 * creates a SymbolDictionaryImpl and copies its native handle. Searches, filters and keywords go
 * through the impl; the deprecated getFilterNames instead calls native code through the copied
 * handle and caches the names in filterNames.
 */
package com.esri.core.symbol.advanced;

import android.graphics.Bitmap;
import android.util.Log;

import com.esri.core.internal.RuntimeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SymbolDictionary {
    private static final String DEFAULT_FOLDER = "/sdcard/ArcGIS/SymbolDictionary/";
    private ArrayList<String> keywordCache;
    private LinkedHashMap<String, ArrayList<String>> filterNames;
    private SymbolDictionaryImpl impl;
    private SymbolDictionary.DictionaryType dictionaryType;
    /**
     * Copy of the impl's handle; the impl frees it when finalized, and this object's reference to
     * impl keeps the impl reachable as long as this object is.
     */
    private long nativeHandle;

    static {
        RuntimeHelper.initialize();
    }

    public SymbolDictionary(SymbolDictionary.DictionaryType dictionaryType) throws FileNotFoundException {
        this(dictionaryType, DEFAULT_FOLDER);
    }

    public SymbolDictionary(SymbolDictionary.DictionaryType dictionaryType, String dictionaryFolder) throws FileNotFoundException {
        this.nativeHandle = 0;
        this.filterNames = null;
        this.keywordCache = null;

        // A null, empty or whitespace-only folder fails before any file is checked.
        if ((dictionaryFolder == null) || (dictionaryFolder.trim().equals(""))) {
            throw new FileNotFoundException("A complete path to the dictionary file must be provided.");
        }
        this.dictionaryType = dictionaryType;

        // A null dictionaryType throws NullPointerException here through toString.
        File tempFile = new File(dictionaryFolder, this.dictionaryType.toString() + ".dat");
        if (!tempFile.exists()) {
            throw new FileNotFoundException("The dictionary could not be found at the location provided: " + dictionaryFolder);
        }

        this.impl = new SymbolDictionaryImpl(dictionaryType, dictionaryFolder);
        this.nativeHandle = this.impl.nativeHandle;
    }

    private static native String[] nativeGetFilterNames(long nativeHandle);

    private static native String[] nativeGetFilterValues(long nativeHandle, String filterName);

    private static native String[] nativeGetKeywords(long nativeHandle);

    private static native String nativeGetSymbolKeywords(String dictionaryType, String symbolName);

    private static native String[] nativeGetSymbolNames(long nativeHandle, String[] keywords, String[] filterNames, String[] filterValues);

    private static native String[][] nativeGetSymbolValues(String dictionaryType, String symbolName);

    private void loadFilterNames() {
        if (this.nativeHandle != 0) {
            // Each filter name maps to null; the LinkedHashMap keeps the order the native call
            // returned, and a null array leaves the map empty.
            this.filterNames = new LinkedHashMap<String, ArrayList<String>>();
            String[] tempFilters = nativeGetFilterNames(this.nativeHandle);
            if (tempFilters != null) {
                for (String filter : tempFilters) {
                    this.filterNames.put(filter, null);
                }
            }
        }
    }

    public List<SymbolProperties> findSymbols() {
        return findSymbols(null, null);
    }

    public List<SymbolProperties> findSymbols(List<String> keywords) {
        return findSymbols(keywords, null);
    }

    /**
     * Null keywords or filters mean none; the impl returns null, not an empty list, when nothing
     * matches.
     */
    public List<SymbolProperties> findSymbols(List<String> keywords, Map<String, List<String>> filters) {
        return impl.findSymbols(keywords, filters);
    }

    public List<SymbolProperties> findSymbols(Map<String, List<String>> filters) {
        return findSymbols(null, filters);
    }

    @Deprecated
    public Set<String> getFilterNames() {
        // Returns null without a native handle; otherwise the names are loaded once and the cached
        // map's key set view is returned.
        if (this.nativeHandle == 0) {
            return null;
        }
        if (this.filterNames == null) {
            loadFilterNames();
        }
        return this.filterNames.keySet();
    }

    public Map<String, List<String>> getFilters() {
        return impl.getFilters();
    }

    public List<String> getKeywords() {
        return impl.getKeywords();
    }

    public boolean getSymbolImage(String fullCode, Bitmap result) {
        boolean isLoadImage = false;
        // A null code returns false without logging; a failed native load logs a warning and
        // returns false.
        if ((this.impl != null) && (fullCode != null)) {
            isLoadImage = this.impl.getSymbolImage(fullCode, result);
            if (!isLoadImage) {
                Log.w("SymbolDictionary", String.format("The image for the symbol %1$s could not be retrieved.", fullCode));
            }
        }
        return isLoadImage;
    }
public enum DictionaryType {
    MIL2525C("Mil2525C"),
    APP6B("App6B");

    String label;

    private DictionaryType(String label) {
        this.label = label;
    }

    /**
     * Returns the label rather than the constant name: MIL2525C gives "Mil2525C", which names the
     * .dat file and is passed to native calls.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
}
