/*
 * Solves routes on a local network dataset through a native route task handle created from a path
 * and a solver name. getNetworkDescription fetches and caches the network description, adds the
 * supported directions languages and styles, and creates the attribute helper handle;
 * retrieveDefaultRouteTaskParameters calls it too. solve first loads the directions resource for
 * the requested style and language, then rewrites the impedance and accumulate attributes through
 * the helper, and then solves natively. solve passes the helper handle, which stays 0 until a
 * description has been fetched. dispose releases both native handles and zeroes them.
 */
package com.esri.core.tasks.na;

import com.esri.core.internal.util.ApiConstants;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

class LocalRouteTask extends RouteTask {
    
    static {
        ApiConstants.getInstance().initialize();
    }
    
    /**
     * Native route task handle; set to 0 by dispose.
     */
    private long mNativePtr;
    /**
     * Attribute helper handle, 0 until the first getNetworkDescription call.
     */
    private long mAttributeHelper;
    
    private NetworkDescription mDescription = null;
    
    private native long createNativeRouteTask(String npkPath, String solverName);
    private native void dispose(long nativePtr);
    
    private native long getDefaultParameters(long nativePtr);
    private native long solve(long nativePtr, long nativeParams, long time, RouteParameters params);
    
    private native void setDirectionsResource(long nativePtr, String data);
    
    private native NetworkDescription getNetworkDescription(long nativePtr);
    
    static native long createAttributeHelper(long nativePtr, String[] evaluate, String[] accumulate, String impedance, String[] locate, String line);
    static native String[] augmentAttributes(long nativePtr, String time_attribute, String[] evaluate, String[] locate, double[] coeff);
    static native void releaseAttributeHelper(long handle);
    
    // dir language information
    private static final String[] directions_languages = {"ar", "de", "en", "es", "fr", "he", "it", "ja", "ko", "lt", "nl", "pl", "pt-BR", "pt-PT", "ru", "sv", "zh-CN"};
    /**
     * updateDirectionsRes maps "NA Campus" to the campus resource folder, "NA Navigation" to
     * navigation, and any other style to desktop.
     */
    private static final String[] directions_styles = {"NA Desktop", "NA Campus", "NA Navigation"};
    
    // cached values to prevent repetitive resource loading
    private String mCachedDirectionsLanguage = null;
    /**
     * The pair of last-loaded values; the resource is reloaded only when style or language
     * differs, ignoring case.
     */
    private String mCachedDirectionsStyle = null;

    public LocalRouteTask(String path, String name) {
        mNativePtr = createNativeRouteTask(path, name);
    }
    
    @Override
    protected void finalize() throws Throwable {
        // finalize reuses dispose, so a handle already zeroed by an explicit dispose is passed to
        // native again as 0.
        dispose();
        super.finalize();
    }
    
    @Override
    public void dispose() {
        dispose(mNativePtr);
        mNativePtr = 0;
        
        releaseAttributeHelper(mAttributeHelper);
        mAttributeHelper = 0;
    }

    @Override
    public NetworkDescription getNetworkDescription() {
        NetworkDescription desc = null;
        if(mDescription != null) {
            desc = mDescription;
        } else {
            desc = getNetworkDescription(mNativePtr);
            desc.mSupportedDirectionsLanguages = Arrays.asList(directions_languages);
            desc.mSupportedDirectionsStyles = Arrays.asList(directions_styles);
            mDescription = desc;
            // The helper is created only on the first fetch, with all lookup arguments null.
            mAttributeHelper = createAttributeHelper(mNativePtr, null, null, null, null, null);
        }
        
        return desc;
    }
    
    @Override
    public RouteParameters retrieveDefaultRouteTaskParameters() {
        long handle = getDefaultParameters(mNativePtr);
        RouteParameters params = new LocalRouteParameters(handle);
        params.setDirectionsLanguage("en");
        params.setDirectionsStyleName("NA Desktop");
        
        // The call runs here so the attribute helper exists before solve uses it.
        if(mDescription == null) {
            mDescription = getNetworkDescription();
        }
        
        return params;
    }
    
    private void updateDirectionsRes(RouteParameters params) {
        // Without directions, style and language are never validated.
        if(!params.isReturnDirections()) {
            // no need to change resource, just return
            return;
        }
        
        SolveCondition map_err = new SolveCondition(SolveCode.INVALID_DIRECTIONS_STYLE);
        SolveCondition lang_err = new SolveCondition(SolveCode.INVALID_DIRECTIONS_LANGUAGE);
        
        String style = params.getDirectionsStyleName();
        // The language is resolved before the style, so a request with both invalid reports only
        // the language error.
        String lang = generateFallbackLanguage(params.getDirectionsLanguage());
        if(lang == null) {
            throw new NetworkAnalystException(new SolveCondition[] {lang_err}, params);
        }
        
        if(!containsCaseIgnore(directions_styles, style)) {
            throw new NetworkAnalystException(new SolveCondition[] {map_err}, params);
        }
        
        // check with cached values
        if(mCachedDirectionsStyle != null && mCachedDirectionsStyle.equalsIgnoreCase(style)) {
            if(mCachedDirectionsLanguage != null && mCachedDirectionsLanguage.equalsIgnoreCase(lang))
                return; // no need to update internal resource
        }
        
        String loc = "desktop";
        if("NA Campus".equalsIgnoreCase(style)) {
            loc = "campus";
        } else if("NA Navigation".equalsIgnoreCase(style)) {
            loc = "navigation";
        }
        
        // The path is relative to this class's package, e.g. style "NA Campus" with language "fr"
        // gives res/campus/fr.json.
        InputStream stream = getClass().getResourceAsStream("res/"+loc+"/"+lang+".json");
        if(stream == null) {
            throw new NetworkAnalystException("Directions file missing");
        }
        
        // The \A delimiter makes the whole stream a single token; an empty resource makes next()
        // throw NoSuchElementException.
        Scanner s = new Scanner(stream).useDelimiter("\\A");
        String res = s.next();
        s.close();
        
        // The cache is updated only after the native call returns, so a failed load is retried
        // next time.
        setDirectionsResource(mNativePtr, res);
        mCachedDirectionsStyle = style;
        mCachedDirectionsLanguage = lang;
    }
    
    private static boolean containsCaseIgnore(String[] matches, String needle) {
        if(matches == null || matches.length == 0 || needle == null)
            return false;
        
        for(String str : matches) {
            if(needle.equalsIgnoreCase(str))
                return true;
        }
        return false;
    }
    
    /**
     * An exact match, ignoring case, wins and stops the loop. Otherwise the last candidate that
     * prefixes the request is kept. "en-US" gives "en", while "pt" gives null, because neither
     * "pt-BR" nor "pt-PT" is a prefix of it.
     */
    private static String generateFallbackLanguage(String lang) {
        if(lang == null)
            return null;
        
        String fallback = null;
        for(String cand : directions_languages) {
            if(cand.equalsIgnoreCase(lang)) {
                fallback = cand;
                break;
            } else if(lang.toLowerCase().startsWith(cand.toLowerCase())) {
                fallback = cand;
            }
        }
        return fallback;
    }
    
    @Override
    public RouteResult solve(RouteParameters params) {
        updateDirectionsRes(params);
        
        // attrs and coeff are output arrays for augmentAttributes; their slots are read
        // afterwards, and coeff starts at 1.0 each.
        String[] attrs = new String[3];
        double[] coeff = new double[] {1.0, 1.0, 1.0};
        String[] weights_names = augmentAttributes(mAttributeHelper, 
                                             params.getImpedanceAttributeName(), 
                                             params.getAccumulateAttributeNames(), 
                                             attrs, coeff);
        // Parameters are rewritten only when both a new impedance name and a weight list come
        // back.
        if(attrs[0] != null && weights_names != null) {
            params.setImpedanceAttributeName(attrs[0]);
            params.setAccumulateAttributeNames(weights_names);
            ((LocalRouteParameters)params).setDirectionsTimeAttributeName(attrs[1]);
        }
        
        // params must be a LocalRouteParameters, or the cast throws ClassCastException.
        long res = solve(mNativePtr, ((LocalRouteParameters) params).getNativeHandle(), 0, params);
        
        RouteResult route = new RouteResult(res, params);
        route.updateConvenience(attrs[1], attrs[2], coeff[0], coeff[1], coeff[2]);
        
        return route;
    }
}
