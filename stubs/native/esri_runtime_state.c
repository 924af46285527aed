/*
 * Stand-in for the ArcGIS runtime's native library (a renderer that cannot be had here).
 * It keeps the state the app's map screens use and draws nothing:
 *  - a map per MapSurface: size, spatial reference, centre, resolution, rotation, layers;
 *    the map takes the spatial reference and extent of the first layer that brings one and then
 *    tells the MapSurface (spatialReferenceInitialized), as the runtime does;
 *  - a layer per Layer: name, visibility, opacity, scales, extents, spatial reference;
 *  - the graphics of a GraphicsLayer: geometry (Esri shape bytes), symbol, attributes, draw order,
 *    visibility and selection, and hit tests through the map's screen transform;
 *  - projection of points, envelopes and shapes between WGS84 (and other geographic degrees)
 *    and Web Mercator (spherical Mercator formulas).
 * Licence checks are not answered here: every client id and licence string is refused
 * (esri_runtime_defaults.c answers 0 / false for them).
 * Built as libesriruntimestandin by stubs/native/build.sh; com.esri.core.internal.RuntimeHelper
 * loads it.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_LAYERS 128
#define WEB_MERCATOR_RADIUS 6378137.0
#define INCHES_PER_METER 39.3700787
#define METERS_PER_DEGREE 111319.490793

typedef struct Map Map;

typedef struct {
	int id;
	jbyte *geom;
	int geomLen;
	char *symbol;
	char *attrs;
	char *info;
	int order;
	int visible;
	int selected;
	double bbox[4];
} Graphic;

typedef struct {
	char *name;
	int visible;
	float opacity;
	double minScale, maxScale;
	double full[4];
	int hasFull;
	double init[4];
	int hasInit;
	int wkid;
	char *wkt;
	int hasSR;
	int initialized;
	float ppi;
	float brightness, contrast, gamma;
	Map *map;
	jobject obj;
	int reprojects;
	int reported;
	Graphic *g;
	int ng, cap, nextId;
	int selColor;
	char *renderer;
} Layer;

struct Map {
	int w, h;
	float dpi;
	double cx, cy, res, rot;
	int hasSR;
	int wkid;
	char *wkt;
	Layer *layers[MAX_LAYERS];
	int nl;
	double minRes, maxRes, minScale, maxScale;
	double maxExt[4];
	int hasMaxExt;
	int wrap;
	double pending[4];
	int hasPending;
	jobject surface;
};

#define MAP(h) ((Map *) (intptr_t) (h))
#define LAYER(h) ((Layer *) (intptr_t) (h))

/* ---------- helpers ---------- */

static char *dupstr(JNIEnv *env, jstring s) {
	if (s == NULL) return NULL;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

static void setstr(char **dst, char *v) {
	free(*dst);
	*dst = v;
}

static jdoubleArray dbl_array(JNIEnv *env, const double *v, int n) {
	jdoubleArray a = (*env)->NewDoubleArray(env, n);
	(*env)->SetDoubleArrayRegion(env, a, 0, n, v);
	return a;
}

static jintArray int_array(JNIEnv *env, const int *v, int n) {
	jintArray a = (*env)->NewIntArray(env, n);
	if (n > 0) (*env)->SetIntArrayRegion(env, a, 0, n, (const jint *) v);
	return a;
}

static int is_geographic(int wkid) {
	return wkid == 4326 || wkid == 4490 || wkid == 4214 || wkid == 4610 || wkid == 4269;
}

static int is_web_mercator(int wkid) {
	return wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 900913;
}

/* Map units per inch of screen at scale 1. */
static double units_to_inches(int wkid) {
	return is_geographic(wkid) ? METERS_PER_DEGREE * INCHES_PER_METER : INCHES_PER_METER;
}

static double map_scale(Map *m) {
	return m->res * m->dpi * units_to_inches(m->wkid);
}

static void map_clamp(Map *m) {
	if (m->minRes > 0 && m->res < m->minRes) m->res = m->minRes;
	if (m->maxRes > 0 && m->res > m->maxRes) m->res = m->maxRes;
}

/*
 * There is no GL surface here to report its size (onSurfaceChanged): the surface is the MapSurface view
 * itself, so the map takes the view's laid-out size, keeping its centre and resolution.
 */
static Map *sized(JNIEnv *env, jobject view, jlong h) {
	Map *m = MAP(h);
	if (m == NULL) return NULL;
	jclass c = (*env)->GetObjectClass(env, view);
	jint w = (*env)->CallIntMethod(env, view, (*env)->GetMethodID(env, c, "getWidth", "()I"));
	jint ht = (*env)->CallIntMethod(env, view, (*env)->GetMethodID(env, c, "getHeight", "()I"));
	if (w > 0 && ht > 0) {
		m->w = w;
		m->h = ht;
	}
	return m;
}

static void map_fit(Map *m, double x0, double y0, double x1, double y1) {
	int w = m->w > 0 ? m->w : 1, h = m->h > 0 ? m->h : 1;
	m->cx = (x0 + x1) / 2;
	m->cy = (y0 + y1) / 2;
	double rx = fabs(x1 - x0) / w, ry = fabs(y1 - y0) / h;
	m->res = rx > ry ? rx : ry;
	if (m->res <= 0) m->res = 1;
	map_clamp(m);
}

static void to_screen(Map *m, double x, double y, double *sx, double *sy) {
	*sx = (x - m->cx) / m->res + m->w / 2.0;
	*sy = (m->cy - y) / m->res + m->h / 2.0;
}

static void to_map(Map *m, double sx, double sy, double *x, double *y) {
	*x = m->cx + (sx - m->w / 2.0) * m->res;
	*y = m->cy - (sy - m->h / 2.0) * m->res;
}

/*
 * Once a layer and its map both know their spatial references, the runtime reports the layer: loaded
 * (Layer.updateSpatialReferenceStatus(1)) when it brings none, the map's own, or draws in any (a dynamic
 * service exports in the map's); else 0, which the layer reports as an invalid spatial reference.
 */
static void layer_report(JNIEnv *env, Layer *l) {
	Map *m = l->map;
	if (l->obj == NULL || m == NULL || !m->hasSR || !l->initialized || l->reported) return;
	l->reported = 1;
	int same = !l->hasSR || l->reprojects || l->wkid == m->wkid
			|| (is_web_mercator(l->wkid) && is_web_mercator(m->wkid));
	jclass c = (*env)->GetObjectClass(env, l->obj);
	jmethodID mid = (*env)->GetMethodID(env, c, "updateSpatialReferenceStatus", "(I)V");
	if (mid != NULL) {
		(*env)->CallVoidMethod(env, l->obj, mid, same ? 1 : 0);
	} else {
		(*env)->ExceptionClear(env);
	}
}

/* The map takes the first spatial reference a layer brings, then tells its MapSurface. */
static void map_adopt(JNIEnv *env, Map *m, Layer *l) {
	if (m == NULL || m->hasSR || l == NULL || !l->hasSR) return;
	m->hasSR = 1;
	m->wkid = l->wkid;
	setstr(&m->wkt, l->wkt ? strdup(l->wkt) : NULL);
	if (m->hasPending) {
		map_fit(m, m->pending[0], m->pending[1], m->pending[2], m->pending[3]);
		m->hasPending = 0;
	} else if (l->hasInit) {
		map_fit(m, l->init[0], l->init[1], l->init[2], l->init[3]);
	} else if (l->hasFull) {
		map_fit(m, l->full[0], l->full[1], l->full[2], l->full[3]);
	}
	if (m->surface != NULL) {
		jclass c = (*env)->GetObjectClass(env, m->surface);
		jmethodID mid = (*env)->GetMethodID(env, c, "spatialReferenceInitialized", "()V");
		if (mid != NULL) {
			(*env)->CallVoidMethod(env, m->surface, mid);
		} else {
			(*env)->ExceptionClear(env);
		}
	}
	for (int i = 0; i < m->nl; i++) layer_report(env, m->layers[i]);
}

static void layer_set_sr(JNIEnv *env, Layer *l, jint wkid, jstring wkt) {
	l->wkid = wkid;
	setstr(&l->wkt, dupstr(env, wkt));
	l->hasSR = wkid > 0 || l->wkt != NULL;
}

static Layer *layer_new(void) {
	Layer *l = calloc(1, sizeof(Layer));
	l->visible = 1;
	l->opacity = 1;
	l->ppi = 96;
	l->wkid = -1;
	l->nextId = 1;
	l->brightness = l->contrast = l->gamma = 0;
	return l;
}

/* ---------- Esri shape buffers (little-endian; point: type, x, y; others: type, bbox ...) ---------- */

static int32_t rd_i32(const unsigned char *b) {
	return (int32_t) (b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24));
}

static double rd_f64(const unsigned char *b) {
	double d;
	memcpy(&d, b, 8);
	return d;
}

static void wr_f64(unsigned char *b, double d) {
	memcpy(b, &d, 8);
}

static int shape_kind(int32_t type) {
	switch (type & 0xff) {
	case 1: case 11: case 21: return 1;          /* point */
	case 8: case 18: case 28: return 8;          /* multipoint */
	case 3: case 13: case 23: return 3;          /* polyline */
	case 5: case 15: case 25: return 5;          /* polygon */
	}
	return 0;
}

static int shape_bbox(const unsigned char *b, int len, double *bb) {
	if (len < 4) return 0;
	int k = shape_kind(rd_i32(b));
	if (k == 1 && len >= 20) {
		bb[0] = bb[2] = rd_f64(b + 4);
		bb[1] = bb[3] = rd_f64(b + 12);
		return 1;
	}
	if (k != 0 && len >= 36) {
		for (int i = 0; i < 4; i++) bb[i] = rd_f64(b + 4 + 8 * i);
		return 1;
	}
	return 0;
}

/* ---------- projection ---------- */

/* kind: 1 geographic degrees, 2 web mercator, 0 other */
static int sr_kind(int wkid) {
	return is_geographic(wkid) ? 1 : (is_web_mercator(wkid) ? 2 : 0);
}

static int project_xy(int from, int to, double *x, double *y) {
	int a = sr_kind(from), b = sr_kind(to);
	if (from == to || (a != 0 && a == b)) return 1;
	if (a == 1 && b == 2) {
		double lat = *y > 89.9 ? 89.9 : (*y < -89.9 ? -89.9 : *y);
		*x = *x * M_PI / 180.0 * WEB_MERCATOR_RADIUS;
		*y = log(tan(M_PI / 4 + lat * M_PI / 360.0)) * WEB_MERCATOR_RADIUS;
		return 1;
	}
	if (a == 2 && b == 1) {
		*x = *x / WEB_MERCATOR_RADIUS * 180.0 / M_PI;
		*y = (2 * atan(exp(*y / WEB_MERCATOR_RADIUS)) - M_PI / 2) * 180.0 / M_PI;
		return 1;
	}
	return 0;
}

/* ---------- MapSurface ---------- */

JNIEXPORT jlong JNICALL Java_com_esri_android_map_MapSurface_nativeMapCreate(JNIEnv *env, jobject self,
		jstring path, jint w, jint h, jfloat dpi, jboolean b) {
	Map *m = calloc(1, sizeof(Map));
	m->w = w;
	m->h = h;
	m->dpi = dpi > 0 ? dpi : 96;
	m->res = 1;
	m->wkid = -1;
	m->surface = (*env)->NewGlobalRef(env, self);
	return (jlong) (intptr_t) m;
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_MapSurface_nativeDeviceCreate(JNIEnv *env, jobject self) {
	return 1;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetup(JNIEnv *env, jobject self,
		jlong h, jint w, jint ht) {
	Map *m = MAP(h);
	if (m == NULL) return;
	m->w = w;
	m->h = ht;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapRelease(JNIEnv *env, jobject self, jlong h) {
	Map *m = MAP(h);
	if (m == NULL) return;
	for (int i = 0; i < m->nl; i++) {
		if (m->layers[i]->map == m) m->layers[i]->map = NULL;
	}
	if (m->surface != NULL) (*env)->DeleteGlobalRef(env, m->surface);
	free(m->wkt);
	free(m);
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_MapSurface_nativeLock(JNIEnv *env, jobject self, jlong h) {
	return h;
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_MapSurface_nativeUnlock(JNIEnv *env, jobject self, jlong h) {
	return h;
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_MapSurface_nativeMapAddLayer(JNIEnv *env, jobject self,
		jlong h, jlong lh, jint index) {
	Map *m = sized(env, self, h);
	Layer *l = LAYER(lh);
	if (m == NULL || l == NULL || m->nl >= MAX_LAYERS) return -1;
	if (index < 0 || index > m->nl) index = m->nl;
	memmove(&m->layers[index + 1], &m->layers[index], (m->nl - index) * sizeof(Layer *));
	m->layers[index] = l;
	m->nl++;
	l->map = m;
	l->reported = 0;
	if (l->initialized) map_adopt(env, m, l);
	layer_report(env, l);
	return index;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapRemoveLayerAtIndex(JNIEnv *env, jobject self,
		jlong h, jlong lh, jint index) {
	Map *m = sized(env, self, h);
	if (m == NULL) return;
	for (int i = 0; i < m->nl; i++) {
		if (m->layers[i] == LAYER(lh)) {
			m->layers[i]->map = NULL;
			memmove(&m->layers[i], &m->layers[i + 1], (m->nl - i - 1) * sizeof(Layer *));
			m->nl--;
			return;
		}
	}
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetLayerCount(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->nl : 0;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeSetSpatialReference(JNIEnv *env, jobject self,
		jlong h, jint wkid, jstring wkt, jdouble x0, jdouble y0, jdouble x1, jdouble y1) {
	Map *m = sized(env, self, h);
	if (m == NULL || m->hasSR) return JNI_FALSE;
	Layer tmp;
	memset(&tmp, 0, sizeof(tmp));
	layer_set_sr(env, &tmp, wkid, wkt);
	if (!tmp.hasSR) return JNI_FALSE;
	tmp.full[0] = x0; tmp.full[1] = y0; tmp.full[2] = x1; tmp.full[3] = y1;
	tmp.hasFull = x1 > x0 || y1 > y0;
	map_adopt(env, m, &tmp);
	free(tmp.wkt);
	return JNI_TRUE;
}

JNIEXPORT jobjectArray JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetSpatialReference(JNIEnv *env, jobject self,
		jlong h) {
	Map *m = sized(env, self, h);
	if (m == NULL || !m->hasSR) return NULL;
	jobjectArray a = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
	char buf[32];
	snprintf(buf, sizeof buf, "%d", m->wkid);
	(*env)->SetObjectArrayElement(env, a, 0, (*env)->NewStringUTF(env, buf));
	if (m->wkt != NULL) (*env)->SetObjectArrayElement(env, a, 1, (*env)->NewStringUTF(env, m->wkt));
	return a;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_MapSurface_nativeQueryExtent(JNIEnv *env, jobject self, jlong h) {
	Map *m = sized(env, self, h);
	if (m == NULL || !m->hasSR) return NULL;
	double e[4];
	to_map(m, 0, m->h, &e[0], &e[1]);
	to_map(m, m->w, 0, &e[2], &e[3]);
	return dbl_array(env, e, 4);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetExtent(JNIEnv *env, jobject self,
		jlong h, jdouble x0, jdouble y0, jdouble x1, jdouble y1) {
	Map *m = sized(env, self, h);
	if (m == NULL) return;
	if (!m->hasSR) {
		m->pending[0] = x0; m->pending[1] = y0; m->pending[2] = x1; m->pending[3] = y1;
		m->hasPending = 1;
		return;
	}
	map_fit(m, x0, y0, x1, y1);
}

JNIEXPORT jfloatArray JNICALL Java_com_esri_android_map_MapSurface_nativeMapToScreenPoint(JNIEnv *env, jobject self,
		jlong h, jdouble x, jdouble y) {
	Map *m = sized(env, self, h);
	if (m == NULL || !m->hasSR) return NULL;
	double sx, sy;
	to_screen(m, x, y, &sx, &sy);
	jfloat v[2] = { (jfloat) sx, (jfloat) sy };
	jfloatArray a = (*env)->NewFloatArray(env, 2);
	(*env)->SetFloatArrayRegion(env, a, 0, 2, v);
	return a;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_MapSurface_nativeMapToMapPoint(JNIEnv *env, jobject self,
		jlong h, jfloat sx, jfloat sy) {
	Map *m = sized(env, self, h);
	if (m == NULL || !m->hasSR) return NULL;
	double p[2];
	to_map(m, sx, sy, &p[0], &p[1]);
	return dbl_array(env, p, 2);
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetResolution(JNIEnv *env, jobject self,
		jlong h, jdouble res, jboolean all) {
	Map *m = sized(env, self, h);
	if (m == NULL || res <= 0) return JNI_FALSE;
	m->res = res;
	map_clamp(m);
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetResolutionAt(JNIEnv *env, jobject self,
		jlong h, jdouble res, jfloat sx, jfloat sy, jboolean all) {
	Map *m = sized(env, self, h);
	if (m == NULL || res <= 0) return JNI_FALSE;
	double x, y;
	to_map(m, sx, sy, &x, &y);
	m->res = res;
	map_clamp(m);
	m->cx = x - (sx - m->w / 2.0) * m->res;
	m->cy = y + (sy - m->h / 2.0) * m->res;
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetScale(JNIEnv *env, jobject self,
		jlong h, jdouble scale, jboolean all) {
	Map *m = sized(env, self, h);
	if (m == NULL || scale <= 0) return JNI_FALSE;
	m->res = scale / (m->dpi * units_to_inches(m->wkid));
	map_clamp(m);
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetScaleAt(JNIEnv *env, jobject self,
		jlong h, jdouble scale, jdouble x, jdouble y) {
	Map *m = sized(env, self, h);
	if (m == NULL || scale <= 0) return JNI_FALSE;
	m->res = scale / (m->dpi * units_to_inches(m->wkid));
	map_clamp(m);
	m->cx = x;
	m->cy = y;
	return JNI_FALSE;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetScale(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? map_scale(MAP(h)) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetResolution(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->res : 0;
}

/* factor > 1 zooms in: the resolution is divided by it. */
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapZoom(JNIEnv *env, jobject self,
		jlong h, jdouble factor) {
	Map *m = sized(env, self, h);
	if (m == NULL || factor <= 0) return JNI_FALSE;
	m->res /= factor;
	map_clamp(m);
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapZoomAt(JNIEnv *env, jobject self,
		jlong h, jdouble factor, jfloat sx, jfloat sy, jboolean all) {
	Map *m = sized(env, self, h);
	if (m == NULL || factor <= 0) return JNI_FALSE;
	return Java_com_esri_android_map_MapSurface_nativeMapSetResolutionAt(env, self, h, m->res / factor, sx, sy, all);
}

/* Moves the map by a screen offset in pixels. */
JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapPan(JNIEnv *env, jobject self,
		jlong h, jfloat dx, jfloat dy, jboolean all) {
	Map *m = sized(env, self, h);
	if (m == NULL) return JNI_FALSE;
	m->cx += dx * m->res;
	m->cy -= dy * m->res;
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetMapAnchor(JNIEnv *env, jobject self,
		jlong h, jdouble x, jdouble y, jboolean animate) {
	Map *m = sized(env, self, h);
	if (m == NULL) return JNI_FALSE;
	m->cx = x;
	m->cy = y;
	return JNI_FALSE;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetMapAnchor(JNIEnv *env, jobject self, jlong h) {
	Map *m = sized(env, self, h);
	if (m == NULL || !m->hasSR) return NULL;
	double p[2] = { m->cx, m->cy };
	return dbl_array(env, p, 2);
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetOrientation(JNIEnv *env, jobject self,
		jlong h, jdouble deg, jboolean animate) {
	if (MAP(h)) MAP(h)->rot = deg;
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetOrientationAt(JNIEnv *env, jobject self,
		jlong h, jdouble deg, jfloat x, jfloat y, jboolean animate) {
	if (MAP(h)) MAP(h)->rot = deg;
	return JNI_FALSE;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetOrientation(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->rot : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetMaxResolution(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (MAP(h)) MAP(h)->maxRes = v;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeGetMaxResolution(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->maxRes : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetMinResolution(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (MAP(h)) MAP(h)->minRes = v;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeGetMinResolution(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->minRes : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetMinScale(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (MAP(h)) MAP(h)->minScale = v;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeGetMinScale(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->minScale : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeSetMaxScale(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (MAP(h)) MAP(h)->maxScale = v;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_MapSurface_nativeGetMaxScale(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) ? MAP(h)->maxScale : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeMapSetMaxExtent(JNIEnv *env, jobject self,
		jlong h, jdouble x0, jdouble y0, jdouble x1, jdouble y1) {
	Map *m = sized(env, self, h);
	if (m == NULL) return;
	m->maxExt[0] = x0; m->maxExt[1] = y0; m->maxExt[2] = x1; m->maxExt[3] = y1;
	m->hasMaxExt = 1;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_MapSurface_nativeMapGetMaxExtent(JNIEnv *env, jobject self, jlong h) {
	Map *m = sized(env, self, h);
	return (m && m->hasMaxExt) ? dbl_array(env, m->maxExt, 4) : NULL;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeEnableWrapAround(JNIEnv *env, jobject self, jlong h) {
	if (MAP(h)) MAP(h)->wrap = 1;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_MapSurface_nativeDisableWrapAround(JNIEnv *env, jobject self, jlong h) {
	if (MAP(h)) MAP(h)->wrap = 0;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_MapSurface_nativeIsWrapAroundEnabled(JNIEnv *env, jobject self, jlong h) {
	return MAP(h) && MAP(h)->wrap;
}

/* ---------- Layer ---------- */

JNIEXPORT jlong JNICALL Java_com_esri_android_map_Layer_nativeLock(JNIEnv *env, jobject self, jlong h) {
	return h;
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_Layer_nativeUnlock(JNIEnv *env, jobject self, jlong h) {
	return h;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeRelease(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	if (l == NULL) return;
	if (l->map != NULL) {
		Map *m = l->map;
		for (int i = 0; i < m->nl; i++) {
			if (m->layers[i] == l) {
				memmove(&m->layers[i], &m->layers[i + 1], (m->nl - i - 1) * sizeof(Layer *));
				m->nl--;
				break;
			}
		}
	}
	for (int i = 0; i < l->ng; i++) {
		free(l->g[i].geom); free(l->g[i].symbol); free(l->g[i].attrs); free(l->g[i].info);
	}
	if (l->obj != NULL) (*env)->DeleteGlobalRef(env, l->obj);
	free(l->g); free(l->name); free(l->wkt); free(l->renderer);
	free(l);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetName(JNIEnv *env, jobject self, jlong h, jstring n) {
	if (LAYER(h)) setstr(&LAYER(h)->name, dupstr(env, n));
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetVisible(JNIEnv *env, jobject self, jlong h, jboolean v) {
	if (LAYER(h)) LAYER(h)->visible = v;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetOpacity(JNIEnv *env, jobject self, jlong h, jfloat v) {
	if (LAYER(h)) LAYER(h)->opacity = v;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetMinScale(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (LAYER(h)) LAYER(h)->minScale = v;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetMaxScale(JNIEnv *env, jobject self, jlong h, jdouble v) {
	if (LAYER(h)) LAYER(h)->maxScale = v;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_Layer_nativeGetMinScale(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->minScale : 0;
}

JNIEXPORT jdouble JNICALL Java_com_esri_android_map_Layer_nativeGetMaxScale(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->maxScale : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetRenderPixelsPerInch(JNIEnv *env, jobject self, jlong h, jfloat v) {
	if (LAYER(h)) LAYER(h)->ppi = v;
}

JNIEXPORT jfloat JNICALL Java_com_esri_android_map_Layer_nativeGetRenderPixelsPerInch(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->ppi : 0;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_Layer_nativeGetFullExtent(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	return (l && l->hasFull) ? dbl_array(env, l->full, 4) : NULL;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_Layer_nativeSetInitialExtent(JNIEnv *env, jobject self,
		jlong h, jdouble x0, jdouble y0, jdouble x1, jdouble y1) {
	Layer *l = LAYER(h);
	if (l == NULL) return;
	l->init[0] = x0; l->init[1] = y0; l->init[2] = x1; l->init[3] = y1;
	l->hasInit = 1;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_android_map_Layer_navtiveGetInitialExtent(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	return (l && l->hasInit) ? dbl_array(env, l->init, 4) : NULL;
}

static jboolean layer_initialize(JNIEnv *env, jobject self, Layer *l, jint wkid, jstring wkt,
		double x0, double y0, double x1, double y1) {
	if (l == NULL) return JNI_FALSE;
	if (l->obj == NULL) l->obj = (*env)->NewGlobalRef(env, self);
	layer_set_sr(env, l, wkid, wkt);
	l->full[0] = x0; l->full[1] = y0; l->full[2] = x1; l->full[3] = y1;
	l->hasFull = x1 > x0 || y1 > y0;
	l->initialized = 1;
	if (l->map != NULL) map_adopt(env, l->map, l);
	layer_report(env, l);
	return JNI_TRUE;
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_DynamicLayer_nativeCreateLayer(JNIEnv *env, jobject self) {
	return (jlong) (intptr_t) layer_new();
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_DynamicLayer_nativeInitialize(JNIEnv *env, jobject self,
		jlong h, jint wkid, jstring wkt, jdouble x0, jdouble y0, jdouble x1, jdouble y1,
		jintArray wkids, jobjectArray wkts, jboolean crossDateline) {
	if (LAYER(h)) LAYER(h)->reprojects = 1;
	return layer_initialize(env, self, LAYER(h), wkid, wkt, x0, y0, x1, y1);
}

JNIEXPORT jfloat JNICALL Java_com_esri_android_map_DynamicLayer_nativeGetBrightness(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->brightness : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_DynamicLayer_nativeSetBrightness(JNIEnv *env, jobject self, jlong h, jfloat v) {
	if (LAYER(h)) LAYER(h)->brightness = v;
}

JNIEXPORT jfloat JNICALL Java_com_esri_android_map_DynamicLayer_nativeGetContrast(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->contrast : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_DynamicLayer_nativeSetContrast(JNIEnv *env, jobject self, jlong h, jfloat v) {
	if (LAYER(h)) LAYER(h)->contrast = v;
}

JNIEXPORT jfloat JNICALL Java_com_esri_android_map_DynamicLayer_nativeGetGamma(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->gamma : 0;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_DynamicLayer_nativeSetGamma(JNIEnv *env, jobject self, jlong h, jfloat v) {
	if (LAYER(h)) LAYER(h)->gamma = v;
}

JNIEXPORT jlong JNICALL Java_com_esri_android_map_TiledServiceLayer_nativeCreateLayer(JNIEnv *env, jobject self) {
	return (jlong) (intptr_t) layer_new();
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_TiledServiceLayer_nativeInitialize(JNIEnv *env, jobject self,
		jlong h, jint wkid, jstring wkt, jdouble x0, jdouble y0, jdouble x1, jdouble y1,
		jdouble ox, jdouble oy, jdoubleArray scales, jdoubleArray resolutions, jint dpi, jint tw, jint th) {
	return layer_initialize(env, self, LAYER(h), wkid, wkt, x0, y0, x1, y1);
}

/* ---------- GraphicsLayer ---------- */

JNIEXPORT jlong JNICALL Java_com_esri_android_map_GraphicsLayer_nativeCreateLayer(JNIEnv *env, jobject self,
		jint renderingMode, jint rotationMode) {
	Layer *l = layer_new();
	l->selColor = (int) 0xff00ffff;
	return (jlong) (intptr_t) l;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeInitialize(JNIEnv *env, jobject self,
		jlong h, jstring wkt, jint wkid, jdouble x0, jdouble y0, jdouble x1, jdouble y1) {
	layer_initialize(env, self, LAYER(h), wkid, wkt, x0, y0, x1, y1);
}

static Graphic *find_graphic(Layer *l, int id) {
	if (l == NULL) return NULL;
	for (int i = 0; i < l->ng; i++) {
		if (l->g[i].id == id) return &l->g[i];
	}
	return NULL;
}

static void graphic_set_geom(JNIEnv *env, Graphic *g, jbyteArray geom) {
	free(g->geom);
	g->geom = NULL;
	g->geomLen = 0;
	g->bbox[0] = g->bbox[1] = g->bbox[2] = g->bbox[3] = 0;
	if (geom == NULL) return;
	g->geomLen = (*env)->GetArrayLength(env, geom);
	g->geom = malloc(g->geomLen > 0 ? g->geomLen : 1);
	(*env)->GetByteArrayRegion(env, geom, 0, g->geomLen, g->geom);
	shape_bbox((unsigned char *) g->geom, g->geomLen, g->bbox);
}

static int add_graphic(JNIEnv *env, Layer *l, char *symbol, jbyteArray geom, char *attrs, char *info, int order) {
	if (l->ng == l->cap) {
		l->cap = l->cap ? l->cap * 2 : 16;
		l->g = realloc(l->g, l->cap * sizeof(Graphic));
	}
	Graphic *g = &l->g[l->ng++];
	memset(g, 0, sizeof(Graphic));
	g->id = l->nextId++;
	g->symbol = symbol;
	g->attrs = attrs;
	g->info = info;
	g->order = order;
	g->visible = 1;
	graphic_set_geom(env, g, geom);
	return g->id;
}

/* Text of a ByteBuffer holding UTF-8 (direct or array-backed), or NULL. */
static char *buffer_text(JNIEnv *env, jobject bb) {
	if (bb == NULL) return NULL;
	jclass c = (*env)->GetObjectClass(env, bb);
	jint pos = (*env)->CallIntMethod(env, bb, (*env)->GetMethodID(env, c, "position", "()I"));
	jint lim = (*env)->CallIntMethod(env, bb, (*env)->GetMethodID(env, c, "limit", "()I"));
	int n = lim - pos;
	if (n < 0) return NULL;
	char *r = malloc(n + 1);
	char *addr = (*env)->GetDirectBufferAddress(env, bb);
	if (addr != NULL) {
		memcpy(r, addr + pos, n);
	} else {
		jbyteArray arr = (*env)->CallObjectMethod(env, bb, (*env)->GetMethodID(env, c, "array", "()[B"));
		jint off = (*env)->CallIntMethod(env, bb, (*env)->GetMethodID(env, c, "arrayOffset", "()I"));
		if (arr == NULL) { free(r); return NULL; }
		(*env)->GetByteArrayRegion(env, arr, off + pos, n, (jbyte *) r);
	}
	r[n] = 0;
	return r;
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_GraphicsLayer_nativeAddGraphic(JNIEnv *env, jobject self,
		jlong h, jstring symbol, jbyteArray geom, jstring info, jstring attrs, jint order) {
	Layer *l = LAYER(h);
	if (l == NULL) return -1;
	return add_graphic(env, l, dupstr(env, symbol), geom, dupstr(env, attrs), dupstr(env, info), order);
}

JNIEXPORT jintArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeAddGraphics(JNIEnv *env, jobject self,
		jlong h, jobjectArray symbols, jobjectArray geoms, jobjectArray infos, jobjectArray attrs, jintArray orders) {
	Layer *l = LAYER(h);
	if (l == NULL || geoms == NULL) return NULL;
	int n = (*env)->GetArrayLength(env, geoms);
	int *ids = malloc((n > 0 ? n : 1) * sizeof(int));
	jint *ord = orders ? (*env)->GetIntArrayElements(env, orders, NULL) : NULL;
	for (int i = 0; i < n; i++) {
		char *s = symbols ? buffer_text(env, (*env)->GetObjectArrayElement(env, symbols, i)) : NULL;
		char *a = attrs ? buffer_text(env, (*env)->GetObjectArrayElement(env, attrs, i)) : NULL;
		char *t = infos ? buffer_text(env, (*env)->GetObjectArrayElement(env, infos, i)) : NULL;
		ids[i] = add_graphic(env, l, s, (*env)->GetObjectArrayElement(env, geoms, i), a, t, ord ? ord[i] : 0);
	}
	if (ord) (*env)->ReleaseIntArrayElements(env, orders, ord, JNI_ABORT);
	jintArray r = int_array(env, ids, n);
	free(ids);
	return r;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphic(JNIEnv *env, jobject self,
		jlong h, jint id, jstring symbol, jbyteArray geom, jstring info, jstring attrs, jint order) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g == NULL) return;
	setstr(&g->symbol, dupstr(env, symbol));
	graphic_set_geom(env, g, geom);
	setstr(&g->attrs, dupstr(env, attrs));
	setstr(&g->info, dupstr(env, info));
	g->order = order;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphics(JNIEnv *env, jobject self,
		jlong h, jintArray ids, jobjectArray symbols, jobjectArray geoms, jobjectArray infos, jobjectArray attrs,
		jintArray orders) {
	Layer *l = LAYER(h);
	if (l == NULL || ids == NULL) return;
	int n = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jint *ord = orders ? (*env)->GetIntArrayElements(env, orders, NULL) : NULL;
	for (int i = 0; i < n; i++) {
		Graphic *g = find_graphic(l, id[i]);
		if (g == NULL) continue;
		if (symbols) setstr(&g->symbol, buffer_text(env, (*env)->GetObjectArrayElement(env, symbols, i)));
		if (geoms) graphic_set_geom(env, g, (*env)->GetObjectArrayElement(env, geoms, i));
		if (attrs) setstr(&g->attrs, buffer_text(env, (*env)->GetObjectArrayElement(env, attrs, i)));
		if (infos) setstr(&g->info, buffer_text(env, (*env)->GetObjectArrayElement(env, infos, i)));
		if (ord) g->order = ord[i];
	}
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	if (ord) (*env)->ReleaseIntArrayElements(env, orders, ord, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicGeometry(JNIEnv *env, jobject self,
		jlong h, jint id, jbyteArray geom) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g) graphic_set_geom(env, g, geom);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicSymbol(JNIEnv *env, jobject self,
		jlong h, jint id, jstring s) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g) setstr(&g->symbol, dupstr(env, s));
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicAttributes(JNIEnv *env, jobject self,
		jlong h, jint id, jstring s) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g) setstr(&g->attrs, dupstr(env, s));
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicInfoTemplate(JNIEnv *env, jobject self,
		jlong h, jint id, jstring s) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g) setstr(&g->info, dupstr(env, s));
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUpdateGraphicsDrawOrder(JNIEnv *env, jobject self,
		jlong h, jintArray ids, jintArray orders) {
	Layer *l = LAYER(h);
	if (l == NULL || ids == NULL || orders == NULL) return;
	int n = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jint *ord = (*env)->GetIntArrayElements(env, orders, NULL);
	for (int i = 0; i < n; i++) {
		Graphic *g = find_graphic(l, id[i]);
		if (g) g->order = ord[i];
	}
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, orders, ord, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeSetGraphicVisible(JNIEnv *env, jobject self,
		jlong h, jint id, jboolean v) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g) g->visible = v;
}

/* Moves a point graphic to (x, y). */
JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeMoveGraphic(JNIEnv *env, jobject self,
		jlong h, jint id, jdouble x, jdouble y) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g == NULL || g->geom == NULL || g->geomLen < 20) return;
	if (shape_kind(rd_i32((unsigned char *) g->geom)) != 1) return;
	wr_f64((unsigned char *) g->geom + 4, x);
	wr_f64((unsigned char *) g->geom + 12, y);
	g->bbox[0] = g->bbox[2] = x;
	g->bbox[1] = g->bbox[3] = y;
}

static void remove_at(Layer *l, int i) {
	free(l->g[i].geom); free(l->g[i].symbol); free(l->g[i].attrs); free(l->g[i].info);
	memmove(&l->g[i], &l->g[i + 1], (l->ng - i - 1) * sizeof(Graphic));
	l->ng--;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeRemoveGraphicById(JNIEnv *env, jobject self,
		jlong h, jint id) {
	Layer *l = LAYER(h);
	if (l == NULL) return;
	for (int i = 0; i < l->ng; i++) {
		if (l->g[i].id == id) { remove_at(l, i); return; }
	}
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeRemoveGraphicsById(JNIEnv *env, jobject self,
		jlong h, jintArray ids) {
	if (ids == NULL) return;
	int n = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	for (int i = 0; i < n; i++) Java_com_esri_android_map_GraphicsLayer_nativeRemoveGraphicById(env, self, h, id[i]);
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeRemoveAll(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	while (l && l->ng > 0) remove_at(l, l->ng - 1);
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetNumberOfGraphics(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->ng : 0;
}

/* Ids in draw order (ascending order value, then insertion). */
static int *ordered_ids(Layer *l) {
	int *ids = malloc((l->ng > 0 ? l->ng : 1) * sizeof(int));
	int *ord = malloc((l->ng > 0 ? l->ng : 1) * sizeof(int));
	for (int i = 0; i < l->ng; i++) {
		int j = i;
		while (j > 0 && ord[j - 1] > l->g[i].order) {
			ids[j] = ids[j - 1];
			ord[j] = ord[j - 1];
			j--;
		}
		ids[j] = l->g[i].id;
		ord[j] = l->g[i].order;
	}
	free(ord);
	return ids;
}

JNIEXPORT jintArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetGraphics(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	if (l == NULL) return NULL;
	int *ids = ordered_ids(l);
	jintArray r = int_array(env, ids, l->ng);
	free(ids);
	return r;
}

/* Visible graphics whose extent lies within tolerance pixels of the screen point, topmost first. */
JNIEXPORT jintArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetGraphicsAt(JNIEnv *env, jobject self,
		jlong h, jdouble sx, jdouble sy, jint tol, jint max) {
	Layer *l = LAYER(h);
	if (l == NULL || l->map == NULL || !l->map->hasSR) return int_array(env, NULL, 0);
	int *ids = ordered_ids(l);
	int *hits = malloc((l->ng > 0 ? l->ng : 1) * sizeof(int));
	int n = 0;
	for (int k = l->ng - 1; k >= 0 && (max <= 0 || n < max); k--) {
		Graphic *g = find_graphic(l, ids[k]);
		if (g == NULL || !g->visible || g->geom == NULL) continue;
		double x0, y0, x1, y1;
		to_screen(l->map, g->bbox[0], g->bbox[3], &x0, &y0);
		to_screen(l->map, g->bbox[2], g->bbox[1], &x1, &y1);
		if (sx >= x0 - tol && sx <= x1 + tol && sy >= y0 - tol && sy <= y1 + tol) hits[n++] = g->id;
	}
	jintArray r = int_array(env, hits, n);
	free(ids);
	free(hits);
	return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetGeometry(JNIEnv *env, jobject self,
		jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g == NULL || g->geom == NULL) return NULL;
	jbyteArray a = (*env)->NewByteArray(env, g->geomLen);
	(*env)->SetByteArrayRegion(env, a, 0, g->geomLen, g->geom);
	return a;
}

JNIEXPORT jstring JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetSymbol(JNIEnv *env, jobject self, jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	return (g && g->symbol) ? (*env)->NewStringUTF(env, g->symbol) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetAttributes(JNIEnv *env, jobject self, jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	return (g && g->attrs) ? (*env)->NewStringUTF(env, g->attrs) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetInfoTemplate(JNIEnv *env, jobject self, jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	return (g && g->info) ? (*env)->NewStringUTF(env, g->info) : NULL;
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetDrawOrder(JNIEnv *env, jobject self, jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	return g ? g->order : 0;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GraphicsLayer_nativeSetSelectionIDs(JNIEnv *env, jobject self,
		jlong h, jintArray ids, jboolean toggle) {
	Layer *l = LAYER(h);
	if (l == NULL || ids == NULL) return JNI_FALSE;
	int n = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jboolean changed = JNI_FALSE;
	/* toggle flips each graphic's selection; otherwise the graphics are added to it */
	for (int i = 0; i < n; i++) {
		Graphic *g = find_graphic(l, id[i]);
		if (g && (toggle || !g->selected)) { g->selected = !g->selected; changed = JNI_TRUE; }
	}
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	return changed;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GraphicsLayer_nativeIsGraphicSelected(JNIEnv *env, jobject self,
		jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	return g && g->selected;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GraphicsLayer_nativeUnselectGraphic(JNIEnv *env, jobject self,
		jlong h, jint id) {
	Graphic *g = find_graphic(LAYER(h), id);
	if (g == NULL || !g->selected) return JNI_FALSE;
	g->selected = 0;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GraphicsLayer_nativeRemoveAllSelection(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	jboolean changed = JNI_FALSE;
	for (int i = 0; l && i < l->ng; i++) {
		if (l->g[i].selected) { l->g[i].selected = 0; changed = JNI_TRUE; }
	}
	return changed;
}

JNIEXPORT jintArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetSelectionIDs(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	if (l == NULL) return NULL;
	int *ids = malloc((l->ng > 0 ? l->ng : 1) * sizeof(int));
	int n = 0;
	for (int i = 0; i < l->ng; i++) {
		if (l->g[i].selected) ids[n++] = l->g[i].id;
	}
	jintArray r = int_array(env, ids, n);
	free(ids);
	return r;
}

JNIEXPORT void JNICALL Java_com_esri_android_map_GraphicsLayer_nativeSetSelectionColor(JNIEnv *env, jobject self, jlong h, jint c) {
	if (LAYER(h)) LAYER(h)->selColor = c;
}

JNIEXPORT jint JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetSelectionColor(JNIEnv *env, jobject self, jlong h) {
	return LAYER(h) ? LAYER(h)->selColor : 0;
}

JNIEXPORT jboolean JNICALL Java_com_esri_android_map_GraphicsLayer_nativeSetRenderer(JNIEnv *env, jobject self, jlong h, jstring r) {
	if (LAYER(h) == NULL) return JNI_FALSE;
	setstr(&LAYER(h)->renderer, dupstr(env, r));
	return JNI_TRUE;
}

JNIEXPORT jbyteArray JNICALL Java_com_esri_android_map_GraphicsLayer_nativeGetRenderer(JNIEnv *env, jobject self, jlong h) {
	Layer *l = LAYER(h);
	if (l == NULL || l->renderer == NULL) return NULL;
	int n = (int) strlen(l->renderer);
	jbyteArray a = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) l->renderer);
	return a;
}

/* ---------- projection (GeometryEngineCore) ---------- */

JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeProjectPoint(JNIEnv *env, jclass cls,
		jdouble x, jdouble y, jint from, jstring fromWkt, jint to, jstring toWkt, jstring tx) {
	double p[2] = { x, y };
	if (!project_xy(from, to, &p[0], &p[1])) return NULL;
	return dbl_array(env, p, 2);
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeProjectEnvelope(JNIEnv *env, jclass cls,
		jdouble x0, jdouble y0, jdouble x1, jdouble y1, jint from, jstring fromWkt, jint to, jstring toWkt, jstring tx) {
	double e[4] = { x0, y0, x1, y1 };
	if (!project_xy(from, to, &e[0], &e[1]) || !project_xy(from, to, &e[2], &e[3])) return NULL;
	return dbl_array(env, e, 4);
}

/* Projects the x/y pairs of a point, multipoint, polyline or polygon shape and its extent. */
JNIEXPORT jbyteArray JNICALL Java_com_esri_core_geometry_GeometryEngineCore_nativeProject(JNIEnv *env, jclass cls,
		jbyteArray shape, jint from, jstring fromWkt, jint to, jstring toWkt, jstring tx) {
	if (shape == NULL) return NULL;
	int len = (*env)->GetArrayLength(env, shape);
	unsigned char *b = malloc(len > 0 ? len : 1);
	(*env)->GetByteArrayRegion(env, shape, 0, len, (jbyte *) b);
	int ok = 0;
	if (len >= 4) {
		int kind = shape_kind(rd_i32(b));
		if (kind == 1 && len >= 20) {
			double x = rd_f64(b + 4), y = rd_f64(b + 12);
			ok = project_xy(from, to, &x, &y);
			wr_f64(b + 4, x);
			wr_f64(b + 12, y);
		} else if (kind != 0 && len >= 40) {
			int parts = kind == 8 ? 0 : rd_i32(b + 36);
			int npts = kind == 8 ? rd_i32(b + 36) : (len >= 44 ? rd_i32(b + 40) : 0);
			int off = kind == 8 ? 40 : 44 + 4 * parts;
			double bb[4] = { INFINITY, INFINITY, -INFINITY, -INFINITY };
			ok = off + 16 * npts <= len;
			for (int i = 0; ok && i < npts; i++) {
				double x = rd_f64(b + off + 16 * i), y = rd_f64(b + off + 16 * i + 8);
				ok = project_xy(from, to, &x, &y);
				wr_f64(b + off + 16 * i, x);
				wr_f64(b + off + 16 * i + 8, y);
				if (x < bb[0]) bb[0] = x;
				if (y < bb[1]) bb[1] = y;
				if (x > bb[2]) bb[2] = x;
				if (y > bb[3]) bb[3] = y;
			}
			if (ok && npts > 0) {
				for (int i = 0; i < 4; i++) wr_f64(b + 4 + 8 * i, bb[i]);
			}
		}
	}
	jbyteArray r = NULL;
	if (ok) {
		r = (*env)->NewByteArray(env, len);
		(*env)->SetByteArrayRegion(env, r, 0, len, (jbyte *) b);
	}
	free(b);
	return r;
}

/* ---------- SpatialReference ---------- */

JNIEXPORT jstring JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetWKT(JNIEnv *env, jclass cls, jint wkid) {
	return NULL;
}

/* 1 geographic, 2 projected (SpatialReference.Type codes); 0 for unknown ids. */
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetCoordinateSystemType(JNIEnv *env, jclass cls, jint wkid) {
	return is_geographic(wkid) ? 1 : (wkid > 0 ? 2 : 0);
}

JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetGCS(JNIEnv *env, jclass cls, jint wkid) {
	return (is_geographic(wkid) || is_web_mercator(wkid)) ? (is_geographic(wkid) ? wkid : 4326) : -1;
}

/* Linear metres (9001) for projected systems, degrees (9102) for geographic ones. */
JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetUnit(JNIEnv *env, jclass cls, jint wkid) {
	return is_geographic(wkid) ? 9102 : 9001;
}

JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetLatestID(JNIEnv *env, jclass cls, jint wkid) {
	return is_web_mercator(wkid) ? 3857 : wkid;
}

JNIEXPORT jint JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetOldID(JNIEnv *env, jclass cls, jint wkid) {
	return is_web_mercator(wkid) ? 102100 : wkid;
}

JNIEXPORT jdoubleArray JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetPannableExtent(JNIEnv *env, jclass cls, jint wkid) {
	double half = M_PI * WEB_MERCATOR_RADIUS;
	double wm[4] = { -half, -half, half, half };
	double geo[4] = { -180, -90, 180, 90 };
	if (is_web_mercator(wkid)) return dbl_array(env, wm, 4);
	if (is_geographic(wkid)) return dbl_array(env, geo, 4);
	return NULL;
}

JNIEXPORT jdouble JNICALL Java_com_esri_core_geometry_SpatialReference_nativeGetTolerance(JNIEnv *env, jclass cls, jint wkid, jint kind) {
	return is_geographic(wkid) ? 8.983152841195215e-09 : 0.001;
}
