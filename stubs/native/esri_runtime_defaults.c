/* Defaults for the native methods of the com.esri classes that the map screens do not reach:
 * each answers "nothing" (0, false, null). Generated from the native declarations;
 * esri_runtime_state.c holds the ones that keep state. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetAccuracySymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetAlpha(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetAutoPanMode(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetCourseSymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetDefaultSymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetHeadingSymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jfloat JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetNavigationPointHeightFactor(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetPingSymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetShowsAccuracy(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetShowsLocation(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetShowsPing(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeGetWanderExtentFactor(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeIsSymbolFound(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2, jint a3) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeLocationDisplayManagerInitialize(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2, jstring a3, jint a4, jfloat a5, jfloat a6, jint a7, jboolean a8, jboolean a9, jboolean a10) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetAccuracySymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetAlpha(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetAutoPanMode(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetCourseSymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetDefaultSymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetHeadingSymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetNavigationPointHeightFactor(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetPingSymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetShowsAccuracy(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetShowsLocation(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetShowsPing(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeSetWanderExtentFactor(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeStop(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeUpdateHeading(JNIEnv *env, jobject self, jlong a0, jfloat a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_LocationDisplayManager_nativeUpdateLocation(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jdouble a3, jdouble a4, jdouble a5) { }
JNIEXPORT jint JNICALL Java_com_esri_android_map_GroupLayer_nativeAddLayer(JNIEnv *env, jobject self, jlong a0, jlong a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GroupLayer_nativeCheckSpatialReference(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_GroupLayer_nativeClear(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_GroupLayer_nativeCreateAddGraphicLayerRequestCallback(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_GroupLayer_nativeCreateLayer(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_GroupLayer_nativeGetGroupLayerFullExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_GroupLayer_nativeGetLayerByIndex(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_GroupLayer_nativeGetLayerByName(JNIEnv *env, jobject self, jlong a0, jstring a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GroupLayer_nativeInsertLayer(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_GroupLayer_nativeLayerCount(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GroupLayer_nativeQueryLayerByIndex(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GroupLayer_nativeQueryLayerByName(JNIEnv *env, jobject self, jlong a0, jlong a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_GroupLayer_nativeRemoveLayer(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_FeatureLayer_nativeCreateLayer(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_FeatureLayer_nativeEnableCallback(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_FeatureLayer_nativeEnableLabels(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jlongArray JNICALL Java_com_esri_android_map_FeatureLayer_nativeGetFeaturesAt(JNIEnv *env, jobject self, jlong a0, jlong a1, jdouble a2, jdouble a3, jint a4, jint a5) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_FeatureLayer_nativeGetGeometryType(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_android_map_FeatureLayer_nativeGetRenderer(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_FeatureLayer_nativeGetSelectionColor(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlongArray JNICALL Java_com_esri_android_map_FeatureLayer_nativeGetSelectionIDs(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeInitializeFromGDB(JNIEnv *env, jobject self, jlong a0, jlong a1, jint a2) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeInitializeFromGpkg(JNIEnv *env, jobject self, jlong a0, jlong a1, jstring a2) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeIsFeatureSelected(JNIEnv *env, jobject self, jlong a0, jlong a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeRemoveAllSelection(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_FeatureLayer_nativeSetDefinitionExpression(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_FeatureLayer_nativeSetFeaturesVisible(JNIEnv *env, jobject self, jlong a0, jlongArray a1, jboolean a2) { }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeSetRenderer(JNIEnv *env, jobject self, jlong a0, jstring a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_FeatureLayer_nativeSetSelectionColor(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeSetSelectionIDs(JNIEnv *env, jobject self, jlong a0, jlongArray a1, jboolean a2) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeUnselectFeature(JNIEnv *env, jobject self, jlong a0, jlong a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_FeatureLayer_nativeUnselectFeatures(JNIEnv *env, jobject self, jlong a0, jlongArray a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_DynamicLayer_nativeRefresh(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_DynamicLayer_nativeSetImage(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jdouble a3, jdouble a4, jbyteArray a5, jint a6) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_Grid_nativeSetGridType(JNIEnv *env, jclass cls, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_Grid_nativeSetGridVisibility(JNIEnv *env, jclass cls, jlong a0, jboolean a1) { }
JNIEXPORT jintArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetGraphicOIDs(JNIEnv *env, jobject self, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetObjectID(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicsVisibility(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeResourceError(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeForceRedraw(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetBackground(JNIEnv *env, jobject self, jlong a0, jintArray a1, jintArray a2, jfloat a3, jfloat a4) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeCreateGraphicImage(JNIEnv *env, jobject self, jlong a0, jstring a1, jint a2, jobject a3, jbyteArray a4) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetSelectionColorWidth(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapPause(JNIEnv *env, jobject self, jlong a0, jboolean a1, jlong a2) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapUnPause(JNIEnv *env, jobject self, jlong a0, jlong a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetAnimating(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_MapSurface_nativeGetGPSLayer(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetInteracting(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetResource(JNIEnv *env, jobject self, jlong a0, jstring a1, jbyteArray a2) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeCreateGraphicImages(JNIEnv *env, jobject self, jlong a0, jint a1, jobjectArray a2, jobjectArray a3, jint a4, jint a5, jint a6, jobjectArray a7) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeInitMagnifier(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeToggleMagnifier(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeDisplayMagnifierAt(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2) { }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapRenderToFile(JNIEnv *env, jobject self, jlong a0, jfloat a1, jfloat a2, jobject a3, jlong a4) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapRender(JNIEnv *env, jobject self, jlong a0, jlong a1) { }
JNIEXPORT jint JNICALL Java_com_esri_android_map_ags_ArcGISFeatureLayer_nativeAddSelectedGraphic(JNIEnv *env, jobject self, jlong a0, jbyteArray a1, jstring a2) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_ags_ArcGISFeatureLayer_nativeGetSelectionSymbol(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jintArray JNICALL Java_com_esri_android_map_ags_ArcGISFeatureLayer_nativeQueryFeaturesGID(JNIEnv *env, jobject self, jlong a0, jintArray a1, jbyteArray a2, jstring a3) { return NULL; }
JNIEXPORT jintArray JNICALL Java_com_esri_android_map_ags_ArcGISFeatureLayer_nativeQueryOIDs(JNIEnv *env, jobject self, jlong a0, jintArray a1, jbyteArray a2, jstring a3) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_android_map_ags_ArcGISFeatureLayer_nativeSetSelectionSymbol(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT jlong JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeCreateLayer(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeGetLODScales(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeGetLegendJson(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeGetSpatialReference(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeGetThumbnail(JNIEnv *env, jobject self, jlong a0, jobject a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_ags_ArcGISLocalTiledLayer_nativeInitialize(JNIEnv *env, jobject self, jlong a0, jstring a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeIsClientIdValid(JNIEnv *env, jobject self, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeIsLicenseStringValid(JNIEnv *env, jobject self, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeIsLicenseInfoValid(JNIEnv *env, jobject self, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeIsExtensionLicenseStringValid(JNIEnv *env, jobject self, jobjectArray a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeGetLicenseLevel(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeGetExpiry(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeUnlicense(JNIEnv *env, jobject self) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_runtime_LicenseImpl_nativeGenerateLicenseInfo(JNIEnv *env, jobject self, jboolean a0, jlong a1) { return NULL; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeGetLabelMaxScale(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeGetLabelMinScale(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeGetLabelsVisible(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeGetSymbolScaleFactor(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeSetLabelMaxScale(JNIEnv *env, jobject self, jlong a0, jdouble a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeSetLabelMinScale(JNIEnv *env, jobject self, jlong a0, jdouble a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_renderer_DictionaryRenderer_nativeSetLabelsVisible(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_symbol_SymbolHelper_nativeCreateSymbolImage(JNIEnv *env, jclass cls, jstring a0, jint a1, jobject a2, jbyteArray a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_symbol_SymbolHelper_nativeCreateSymbolImages(JNIEnv *env, jclass cls, jint a0, jobjectArray a1, jobjectArray a2, jint a3, jint a4, jint a5, jobjectArray a6) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeCreateDictionary(JNIEnv *env, jclass cls, jstring a0, jstring a1) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeFindSymbols(JNIEnv *env, jobject self, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeGetSymbolImage(JNIEnv *env, jclass cls, jstring a0, jstring a1, jobject a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeReleaseDictionary(JNIEnv *env, jclass cls, jlong a0) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeGetMetadata(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionaryImpl_nativeGetSymbolProperties(JNIEnv *env, jobject self, jstring a0, jstring a1) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetFilterNames(JNIEnv *env, jclass cls, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetFilterValues(JNIEnv *env, jclass cls, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetKeywords(JNIEnv *env, jclass cls, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetSymbolKeywords(JNIEnv *env, jclass cls, jstring a0, jstring a1) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetSymbolNames(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jobjectArray a2, jobjectArray a3) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_symbol_advanced_SymbolDictionary_nativeGetSymbolValues(JNIEnv *env, jclass cls, jstring a0, jstring a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_RouteResult_dispose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_RouteResult_getDirections(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_tasks_na_RouteResult_getTotalCosts(JNIEnv *env, jobject self, jlong a0, jobjectArray a1) { return NULL; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_tasks_na_RouteResult_getTotalViolation(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_tasks_na_RouteResult_getTotalWait(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_RouteResult_getLocalStartTime(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_RouteResult_getLocalEndTime(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_RouteResult_getConditions(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_tasks_na_RouteResult_getEnvelope(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_tasks_na_RouteResult_getRoute(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getPointBarriers(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getPolylineBarriers(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getPolygonBarriers(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getStops(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getInSpatialReference(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getOutSpatialReference(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getAccumulateAttributeNames(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getDirectionsLanguage(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getDirectionsLengthUnit(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getDirectionsStyleName(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getDirectionsTimeAttributeName(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getFindBestSequence(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getImpedanceAttributeName(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getOutputLines(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getPreserveFirstStop(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getPreserveLastStop(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getRestrictUTurns(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getRestrictionAttributeNames(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getReturnDirections(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getStartTime(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getUseHierarchy(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_getUseTimeWindows(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_clearInput(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setAccumulateAttributeNames(JNIEnv *env, jobject self, jlong a0, jobjectArray a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setAttributeParameterValues(JNIEnv *env, jobject self, jlong a0, jobjectArray a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setDirectionsLanguage(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setDirectionsLengthUnit(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setDirectionsStyleName(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setDirectionsTimeAttributeName(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setFindBestSequence(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setImpedanceAttributeName(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setInSpatialReference(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setOutSpatialReference(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setOutputLines(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setPreserveFirstStop(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setPreserveLastStop(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setRestrictUTurns(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setRestrictionAttributeNames(JNIEnv *env, jobject self, jlong a0, jobjectArray a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setReturnDirections(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setStartTime(JNIEnv *env, jobject self, jlong a0, jlong a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setUseHierarchy(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setUseTimeWindows(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setPointBarrier(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jint a3, jint a4, jobjectArray a5, jdoubleArray a6) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setPolylineBarrier(JNIEnv *env, jobject self, jlong a0, jbyteArray a1, jint a2, jobjectArray a3, jdoubleArray a4) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setPolygonBarrier(JNIEnv *env, jobject self, jlong a0, jbyteArray a1, jint a2, jobjectArray a3, jdoubleArray a4) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setStop(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jstring a3, jobjectArray a4, jdoubleArray a5, jint a6, jlong a7, jlong a8) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setNavigationLatencyAndSpeed(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_setBearingAndBearingTolerance(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteParameters_dispose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_createNativeRouteTask(JNIEnv *env, jobject self, jstring a0, jstring a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_dispose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_getDefaultParameters(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_solve(JNIEnv *env, jobject self, jlong a0, jlong a1, jlong a2, jobject a3) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_setDirectionsResource(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT jobject JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_getNetworkDescription(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_createAttributeHelper(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1, jobjectArray a2, jstring a3, jobjectArray a4, jstring a5) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_augmentAttributes(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobjectArray a2, jobjectArray a3, jdoubleArray a4) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_na_LocalRouteTask_releaseAttributeHelper(JNIEnv *env, jclass cls, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_createNativeLocator(JNIEnv *env, jobject self, jstring a0, jboolean a1, jboolean a2, jboolean a3, jboolean a4, jlong a5) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_geocode(JNIEnv *env, jobject self, jlong a0, jboolean a1, jobjectArray a2, jboolean a3, jboolean a4, jobjectArray a5, jbyteArray a6, jstring a7, jint a8) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_reverseGeocode(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jdouble a3, jstring a4) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_dispose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getAddressFields(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getIntersectionCanditateFields(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getSingleLineAddressField(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getCandidateFields(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getServiceDescription(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_tasks_geocode_LocalLocator_getSpatialReference(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_SpatialReference_nativeToPoints(JNIEnv *env, jclass cls, jobjectArray a0, jint a1, jstring a2, jint a3, jint a4) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_SpatialReference_nativeFromPoints(JNIEnv *env, jclass cls, jobjectArray a0, jint a1, jstring a2, jint a3, jint a4, jint a5, jboolean a6, jboolean a7) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetWKID(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetCoordinateSystemTypeFromWKT(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetOldIDFromWKT(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetLatestIDFromWKT(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetConvergenceAngle(JNIEnv *env, jclass cls, jdouble a0, jdouble a1, jint a2) { return 0; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeBuffer___3BILjava_lang_String_2D(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2, jdouble a3) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeBuffer___3_3BILjava_lang_String_2_3DZ(JNIEnv *env, jclass cls, jobjectArray a0, jint a1, jstring a2, jdoubleArray a3, jboolean a4) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeClip(JNIEnv *env, jclass cls, jbyteArray a0, jdouble a1, jdouble a2, jdouble a3, jdouble a4, jint a5, jstring a6) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeContains(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeCrosses(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeDifference(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return NULL; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeDistance(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeEquals(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicArea(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2, jint a3) { return 0; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicDistance(JNIEnv *env, jclass cls, jdouble a0, jdouble a1, jdouble a2, jdouble a3, jint a4, jstring a5, jint a6) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetGeoTx(JNIEnv *env, jclass cls, jint a0, jstring a1, jboolean a2) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetTransformationWkid(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetTransformationWktxt(JNIEnv *env, jclass cls, jint a0) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicEllipse(JNIEnv *env, jclass cls, jdouble a0, jdouble a1, jdouble a2, jdouble a3, jdouble a4, jint a5, jstring a6, jint a7, jint a8) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicGeometry(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2, jdouble a3, jint a4) { return NULL; }
JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodeticLength(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2, jint a3) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicMove(JNIEnv *env, jclass cls, jdoubleArray a0, jdoubleArray a1, jint a2, jstring a3, jdouble a4, jdouble a5, jint a6) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicOffset(JNIEnv *env, jclass cls, jobjectArray a0, jint a1, jstring a2, jdouble a3, jint a4, jdouble a5, jdouble a6, jobject a7) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGeodesicSector(JNIEnv *env, jclass cls, jdouble a0, jdouble a1, jint a2, jstring a3, jdouble a4, jdouble a5, jdouble a6, jdouble a7, jdouble a8, jdouble a9, jdouble a10, jint a11) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetNearestCoordinate(JNIEnv *env, jclass cls, jbyteArray a0, jdouble a1, jdouble a2, jboolean a3) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetNearestVertex(JNIEnv *env, jclass cls, jbyteArray a0, jdouble a1, jdouble a2) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetNearestVertices(JNIEnv *env, jclass cls, jbyteArray a0, jdouble a1, jdouble a2, jdouble a3, jint a4) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeGetTransformations(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jstring a3, jdouble a4, jdouble a5, jdouble a6, jdouble a7, jint a8) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeIntersection___3B_3BILjava_lang_String_2(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeIntersection___3_3B_3BILjava_lang_String_2(JNIEnv *env, jclass cls, jobjectArray a0, jbyteArray a1, jint a2, jstring a3) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeIntersects(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeIsSimpleAsFeature(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2) { return 0; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeLablePointForPolygon(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeNormalizeCentralMeridian(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeSimplify(JNIEnv *env, jclass cls, jbyteArray a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeTouches(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeUnion(JNIEnv *env, jclass cls, jobjectArray a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeWithin(JNIEnv *env, jclass cls, jbyteArray a0, jbyteArray a1, jint a2, jstring a3) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeSetTempDir(JNIEnv *env, jclass cls, jstring a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeOpenShapefile(JNIEnv *env, jclass cls, jstring a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeSetUserInfo(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeAddTable(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2, jint a3) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeCreate(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jint a3) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeOpen(JNIEnv *env, jobject self, jstring a0, jboolean a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeRelease(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeGetServiceURL(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeCheckTableValid(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeIsSyncEnabled(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeGetLayerNames(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeGetRasterLayerNames(JNIEnv *env, jobject self, jstring a0) { return NULL; }
JNIEXPORT jintArray JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeGetLayerIds(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeHasChanges(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeCreateDeltaDatabase(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeSetSyncParameters(JNIEnv *env, jobject self, jlong a0, jstring a1) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeGetSyncParameters(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeSyncServerDeltaDatabase(JNIEnv *env, jobject self, jlong a0, jstring a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeAcknowledgeUpload(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeAcknowledgeUploadByIds(JNIEnv *env, jobject self, jlong a0, jintArray a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeReRegister(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_Geodatabase_nativeEnableSync(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeAcknowledgeServiceAttachmentEdits(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlongArray a3, jlongArray a4, jlongArray a5) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeAcknowledgeServiceFeatureEdits(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlongArray a3, jlongArray a4, jlongArray a5) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeDeleteAllRows(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2) { }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeFeatureHasNoAttachments(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeGetDeletedAttachmentJSONMap(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeGetInsertedAttachmentJSONMap(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeGetUpdatedAttachmentJSONMap(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeImportAttachmentByFilePath(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlong a3, jstring a4) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeImportAttachmentInfosByFilePath(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jstring a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeImportFeaturesByFilePath(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2, jboolean a3, jboolean a4, jboolean a5) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeStartUploadAttachments(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureServiceTable_nativeStartUploadFeatures(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeAddAttachment(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jstring a3, jstring a4, jstring a5) { return 0; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeAddFeature(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeAttachmentsEnabled(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeCanDelete(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeCanUpdate(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2) { return 0; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeCheckIDs(JNIEnv *env, jobject self, jlong a0, jint a1, jlongArray a2) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeDeleteAttachment(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlong a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeDeleteRows(JNIEnv *env, jobject self, jlong a0, jint a1, jlongArray a2) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetAddCount(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetAttributes(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jobjectArray a3) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetChangedRows(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2, jlong a3) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetDeleteCount(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetDeletedRows(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2, jlong a3) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetExtent(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetGeometry(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetGlobalId(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetInsertedRows(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2, jlong a3) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetRowCount(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetRowId(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetSchema(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetSpatialReference(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeGetUpdateCount(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeIsTable(JNIEnv *env, jobject self, jlong a0, jint a1) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeQueryAttachmentInfos(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeRetrieveAttachment(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlong a3) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeRevertChanges(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeUpdateAttachment(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jlong a3, jstring a4, jstring a5, jstring a6) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeUpdateAttributes(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jstring a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_GeodatabaseFeatureTable_nativeUpdateGeometry(JNIEnv *env, jobject self, jlong a0, jint a1, jlong a2, jbyteArray a3) { }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeAddFeature(JNIEnv *env, jobject self, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeCheckIDs(JNIEnv *env, jobject self, jlong a0, jlongArray a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeDeleteRows(JNIEnv *env, jobject self, jlong a0, jlongArray a1) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetAttributes(JNIEnv *env, jobject self, jlong a0, jlong a1) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetFields(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetGeometry(JNIEnv *env, jobject self, jlong a0, jlong a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetGeometryType(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetRowCount(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetRowIdFieldName(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeGetSpatialReference(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeUpdateAttributes(JNIEnv *env, jobject self, jlong a0, jlong a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_geodatabase_ShapefileFeatureTable_nativeUpdateGeometry(JNIEnv *env, jobject self, jlong a0, jlong a1, jbyteArray a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_raster_FileRasterSource_nativeBuildPyramid(JNIEnv *env, jobject self, jlong a0, jint a1, jboolean a2, jint a3, jstring a4) { }
JNIEXPORT void JNICALL Java_com_esri_core_raster_FileRasterSource_nativeClose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jboolean JNICALL Java_com_esri_core_raster_FileRasterSource_nativeComputeStatistics(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2, jdoubleArray a3) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_raster_FileRasterSource_nativeCreate(JNIEnv *env, jobject self, jstring a0, jboolean a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_raster_FileRasterSource_nativeDeleteStatistics(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetBandCount(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetBandNames(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetCompressionType(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetFormat(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetHeight(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetName(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetPath(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetPixelType(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jint JNICALL Java_com_esri_core_raster_FileRasterSource_nativeGetWidth(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_raster_FileRasterSource_nativeProjectSR(JNIEnv *env, jobject self, jlong a0, jint a1, jstring a2) { }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeGetProjectedExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeGetDefaultExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeGetChildNodes(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jintArray JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeGetIconData(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeSetNodeVisibility(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeGetIconMetaData(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_map_ogc_kml_KmlNode_nativeIsHighlight(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_analysis_LineOfSight_nativeCreate(JNIEnv *env, jobject self, jstring a0, jstring a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeClose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeSetObserver(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2) { }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_analysis_LineOfSight_nativeGetObserver(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeSetTarget(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2) { }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_analysis_LineOfSight_nativeGetTarget(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeSetObserverZOffset(JNIEnv *env, jobject self, jlong a0, jdouble a1) { }
JNIEXPORT jdouble JNICALL Java_com_esri_core_analysis_LineOfSight_nativeGetObserverZOffset(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeSetTargetZOffset(JNIEnv *env, jobject self, jlong a0, jdouble a1) { }
JNIEXPORT jdouble JNICALL Java_com_esri_core_analysis_LineOfSight_nativeGetTargetZOffset(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_LineOfSight_nativeSetSightRenderers(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_analysis_Viewshed_nativeCreate(JNIEnv *env, jobject self, jstring a0, jstring a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeClose(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeSetObserver(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2) { }
JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_analysis_Viewshed_nativeGetObserver(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeSetObserverZOffset(JNIEnv *env, jobject self, jlong a0, jdouble a1) { }
JNIEXPORT jdouble JNICALL Java_com_esri_core_analysis_Viewshed_nativeGetObserverZOffset(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeSetNoDataColor(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeSetVisibleColor(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_analysis_Viewshed_nativeSetNonVisibleColor(JNIEnv *env, jobject self, jlong a0, jint a1) { }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_util_LocalGDBUtil_nativeQueryAggregate(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_util_LocalGDBUtil_nativeQueryAggregateTableIdx(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_internal_util_LocalGDBUtil_nativeQueryIds(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_internal_util_LocalGDBUtil_nativeQueryIdsTableIdx(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_util_LocalGDBUtil_nativeRelatedQueryIds(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeCreateMessageProcessor(JNIEnv *env, jclass cls, jstring a0, jlong a1, jlong a2, jstring a3, jdouble a4) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeGetDefaultSpatialReference(JNIEnv *env, jclass cls, jlong a0) { return NULL; }
JNIEXPORT jint JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeGetGraphicID(JNIEnv *env, jclass cls, jlong a0, jstring a1) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeGetGraphic(JNIEnv *env, jclass cls, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeProcessMessage(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeCreateMessageFromGraphicID(JNIEnv *env, jclass cls, jlong a0, jint a1) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeCreateMessageFrom(JNIEnv *env, jclass cls, jlong a0, jstring a1) { return NULL; }
JNIEXPORT jobjectArray JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeGetMessageTypes(JNIEnv *env, jclass cls, jlong a0) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_symbol_advanced_MessageProcessorInternal_nativeSetDefaultSpatialReference(JNIEnv *env, jclass cls, jlong a0, jint a1, jstring a2) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeLOSSetObserverPosition(JNIEnv *env, jclass cls, jlong a0, jdouble a1, jdouble a2, jdouble a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeLOSSetTargetPosition(JNIEnv *env, jclass cls, jlong a0, jdouble a1, jdouble a2, jdouble a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeLOSSetOpacity(JNIEnv *env, jclass cls, jlong a0, jfloat a1) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeLOSCreate(JNIEnv *env, jclass cls, jstring a0, jfloat a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeLOSDispose(JNIEnv *env, jclass cls, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeVSCreate(JNIEnv *env, jclass cls, jstring a0, jfloat a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeVSDispose(JNIEnv *env, jclass cls, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeVSSetObserverPosition(JNIEnv *env, jclass cls, jlong a0, jdouble a1, jdouble a2, jdouble a3) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeVSSetViewshedColor(JNIEnv *env, jclass cls, jlong a0, jint a1) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_tasks_analysis_AnalysisTaskInternal_nativeVSSetOpacity(JNIEnv *env, jclass cls, jlong a0, jfloat a1) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_map_AnalysisLayerInternal_nativeCreateLayer(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_map_AnalysisLayerInternal_nativeSetAnalysisFunction(JNIEnv *env, jclass cls, jlong a0, jlong a1) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_map_AnalysisLayerInternal_nativeCheckSpatialReference(JNIEnv *env, jclass cls, jlong a0, jint a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeCreateLayer(JNIEnv *env, jclass cls, jobject a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeBindFileSource(JNIEnv *env, jclass cls, jlong a0, jlong a1) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeSetRenderer(JNIEnv *env, jclass cls, jlong a0, jstring a1) { }
JNIEXPORT jfloat JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeGetBrightness(JNIEnv *env, jclass cls, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeSetBrightness(JNIEnv *env, jclass cls, jlong a0, jfloat a1) { }
JNIEXPORT jfloat JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeGetContrast(JNIEnv *env, jclass cls, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeSetContrast(JNIEnv *env, jclass cls, jlong a0, jfloat a1) { }
JNIEXPORT jfloat JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeGetGamma(JNIEnv *env, jclass cls, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeSetGamma(JNIEnv *env, jclass cls, jlong a0, jfloat a1) { }
JNIEXPORT jint JNICALL Java_com_esri_core_internal_map_RasterLayerInternal_nativeGetSpatialReference(JNIEnv *env, jclass cls, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_android_map_TiledServiceLayer_nativeClearTiles(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT jlong JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeCreate(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeOpen(JNIEnv *env, jobject self, jlong a0, jstring a1, jstring a2, jstring a3) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeGetTimeInfo(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jlongArray JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeGetTimeExtent(JNIEnv *env, jobject self, jlong a0) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeIsTimeAware(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeSetTimeInterval(JNIEnv *env, jobject self, jlong a0, jlong a1, jlong a2) { }
JNIEXPORT jint JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeGetRootNodeCount(JNIEnv *env, jobject self, jlong a0) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeGetRootNode(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeSetHighlightFound(JNIEnv *env, jobject self, jlong a0, jboolean a1) { }
JNIEXPORT jint JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeFindNodes(JNIEnv *env, jobject self, jlong a0, jdouble a1, jdouble a2, jint a3, jint a4) { return 0; }
JNIEXPORT jstring JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeGetFoundNode(JNIEnv *env, jobject self, jlong a0, jint a1) { return NULL; }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeClearHighlight(JNIEnv *env, jobject self, jlong a0) { }
JNIEXPORT void JNICALL Java_com_esri_core_internal_map_KmlLayerInternal_nativeSetNodeSelected(JNIEnv *env, jobject self, jlong a0, jlong a1, jboolean a2) { }
