/*
 * Prepares the navigation SDK's jar, png and native .so resource files on local storage, then
 * starts the SDK through BaiduNaviSDKProxy and relays its callbacks. init calls processRes, which
 * picks a source from the PackageUtil flags: pending new resources, the backup copy, or the app's
 * assets. It fills the current resource directory and the native .so directory from that source,
 * then records whether any .so file is present. When the engine reports success, the current set
 * is marked good and, if no backup exists yet, copied into the backup directory. The copy helpers
 * report failure as false rather than throwing.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A single shared instance holds the caller's init listener, while the resource names and the
 * chosen native path live in static fields.
 */
public class BaiduNaviManager {
    /**
     * 算路偏好
     *
     */
    public interface RoutePlanPreference {
        /**
         * 推荐
         */
        int ROUTE_PLAN_MOD_RECOMMEND = 1;
        /**
         * 最少时间
         */
        int ROUTE_PLAN_MOD_MIN_TIME = 2;
        /**
         * 最短路程
         */
        int ROUTE_PLAN_MOD_MIN_DIST = 4;
        /**
         * 避免收费
         */
        int ROUTE_PLAN_MOD_MIN_TOLL = 8;
        /**
         * 避免拥堵
         */
        int ROUTE_PLAN_MOD_AVOID_TAFFICJAM = 16;
    }

    public static interface RoutePlanListener {
        /**
         * 算路失败的回调函数
         */
        public void onRoutePlanFailed();

      /**
       * 算路成功，跳转至导航页面
       */
      public void onJumpToNavigator();
    }

    public static interface NaviInitListener {
        /**
         * 百度导航SDK鉴权结果的回调函数
         */
        public void onAuthResult(int status, String msg);

        /**
         * 百度导航SDK引擎初始化开始的回调函数
         */
        public void initStart();

        /**
         * 百度导航SDK引擎初始化成功的回调函数
         */
        public void initSuccess();

        /**
         * 百度导航SDK引擎初始化失败的回调函数
         */
        public void initFailed();
    }

    /**
     * Set by init and read later by the wrapper callbacks, so it must be assigned before
     * BaiduNaviSDKProxy.init runs.
     */
    private BaiduNaviManager.NaviInitListener naviInitListener;
    private static BaiduNaviManager sInstance = null;

    private BaiduNaviManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BaiduNaviManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduNaviManager();
        }
        return sInstance;
    }


    private static String zipFormat = ".zip";
    private static String jarNamePrefix = "BaiduNaviSDK_";
    private static String jarNamePngPrefix = "BaiduNaviSDK_Resource_";
    private static String jarVersion = "3.0";
    private static String jarNameSuffixOrigin = ".png";
    private static String jarNameSuffix = ".jar";
    /**
     * With the defaults this resolves to "BaiduNaviSDK_3.0.jar", and jarNamePng resolves to
     * "BaiduNaviSDK_Resource_3.0.png". initAssetResourceName may replace both with names actually
     * found in the assets.
     */
    private static String jarName = jarNamePrefix + jarVersion + jarNameSuffix;
    private static String jarNamePng = jarNamePngPrefix + jarVersion + jarNameSuffixOrigin;
    /**
     * Chosen by processRes and passed to the engine: the native .so directory when it holds at
     * least one .so file, otherwise null.
     */
    private static String nativeSoPath = null;

    /**
     * Matching uses endsWith, so "jar" without a dot matches any name ending in those three
     * letters.
     */
    private String[] pngJarfileSuffix = { ".png", "jar" };
    private String[] sofileSuffix = { ".so" };
    private String[] allFileSuffix = { ".png", ".so", "jar" };

    /**
     * Returns true as soon as any entry name in the directory ends with ".so". A missing path or a
     * plain file gives false.
     */
    private boolean hasNativeSoFile(String filedir) {
        File file = new File(filedir);
        if(!(file.exists() && file.isDirectory())) {
            return false;
        } else {
            String[] filelist = file.list();
            String[] arr = filelist;
            int len = filelist.length;

            for(int i = 0; i < len; ++i) {
                String name = arr[i];
                if(name.endsWith(".so")) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Marks the current resources as not good so the next processRes does not trust them. The flag
     * changes only when a listener was supplied.
     */
    private void initFailed() {
        if (naviInitListener != null) {
            naviInitListener.initFailed();
            PackageUtil.setCurResFlag(false);
        }
    }

    /**
     * After reporting success, copies the current png/jar set and the native .so files into the
     * backup directory, clearing its old files first. The backup flag is set only if both copies
     * succeed, so a partial backup is never marked usable.
     */
    private void initSuccess() {
        if (naviInitListener != null) {
            naviInitListener.initSuccess();
            PackageUtil.setCurResFlag(true);
            if (!PackageUtil.getBakResFlag()) {
                deleteAllFiles(PackageUtil.getBakResPath(), allFileSuffix);
                if (realResCopy(PackageUtil.getCurResPath(), PackageUtil.getBakResPath(), pngJarfileSuffix)) {
                    if (realResCopy(PackageUtil.getNativeSoPath(), PackageUtil.getBakResPath(), sofileSuffix)) {
                        PackageUtil.setBakResFlag(true);
                    }
                }
            }
        }
    }

    /**
     * Copies every file in sourcePath whose name ends with one of the suffixes into targetPath,
     * overwriting files of the same name. Both paths must already be directories. The first
     * IOException returns false, and files copied before it stay in place.
     */
    private boolean realResCopy(String sourcePath, String targetPath, String[] fileSuffix) {
        File sourceDir = new File(sourcePath);
        File targetDir = new File(targetPath);
        if (!sourceDir.isDirectory() || !targetDir.isDirectory()) {
            return false;
        }

        File[] srcFiles = sourceDir.listFiles();
        for (int i = 0; i < srcFiles.length; ++i) {
            for (int j = 0; j < fileSuffix.length; ++j) {
                if (srcFiles[i].getName().endsWith(fileSuffix[j])) {
                    File file = new File(targetPath + "/" + srcFiles[i].getName());
                    File sourceFile = srcFiles[i];

                    try {
                        OutputStream outputStream = new FileOutputStream(file);
                        try {
                            InputStream is = new FileInputStream(sourceFile);
                            try {
                                byte[] b = new byte[1024];

                                int len;
                                while ((len = is.read(b)) > 0) {
                                    outputStream.write(b, 0, len);
                                }
                            } finally {
                                is.close();
                            }
                        } finally {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Renames SDK jars shipped under a .png name back to .jar, leaving the resource png alone. For
     * example, "BaiduNaviSDK_3.0.png" becomes "BaiduNaviSDK_3.0.jar", while
     * "BaiduNaviSDK_Resource_3.0.png" is skipped by the second prefix test.
     */
    private void renamePngSuffixToJarSuffix(String filedir) {
        File file = new File(filedir);
        if(file.exists() && file.isDirectory()) {
            String[] filelist = file.list();

            for(int i = 0; i < filelist.length; ++i) {
                String name = filelist[i];
                if(name.startsWith(jarNamePrefix) && !name.startsWith(jarNamePngPrefix) && name.endsWith(jarNameSuffixOrigin)) {
                    // The cut is made at the first ".png" in the name. A name with ".png" twice
                    // would lose everything after the first one.
                    int index = name.indexOf(jarNameSuffixOrigin);
                    String newname = name.substring(0, index) + jarNameSuffix;
                    File pngFile = new File(file.getAbsolutePath() + "/" + name);
                    if(pngFile.exists()) {
                        pngFile.renameTo(new File(file.getAbsolutePath() + "/" + newname));
                    }
                }
            }

        }
    }

    /**
     * Removes plain files whose names end with any given suffix. The break stops the suffix loop
     * once a file is deleted, so no file is tested again. Subdirectories are left alone.
     */
    private void deleteAllFiles(String filedir, String[] fileSuffix) {
        File file = new File(filedir);
        if(file.exists() && file.isDirectory()) {
            File[] filelist = file.listFiles();

            for(int i = 0; i < filelist.length; ++i) {
                for (int j = 0; j < fileSuffix.length; ++j) {
                    if(filelist[i].getName().endsWith(fileSuffix[j]) && filelist[i].isFile()) {
                        filelist[i].delete();
                        break;
                    }
                }
            }

        }
    }

    /**
     * Extracts a zip archive, sending .png and .jar entries to toBeDirPngJar and .so entries to
     * toBeDirSo. All other entries are ignored. Both target directories are created first if
     * absent.
     */
    private boolean unZipFiles(File file, String toBeDirPngJar, String toBeDirSo) {
        File tempdir = new File(toBeDirPngJar);
        File sotempdir = new File(toBeDirSo);
        if (!tempdir.exists()) {
            tempdir.mkdirs();
        }

        if (!sotempdir.exists()) {
            sotempdir.mkdirs();
        }

        try {
            ZipFile zipFile = new ZipFile(file);
            try {
            Enumeration entries = zipFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                String zipEntryName = entry.getName();
                String toBeDir = null;
                if(!zipEntryName.endsWith(".png") && !zipEntryName.endsWith(".jar")) {
                    if(zipEntryName.endsWith(".so")) {
                        toBeDir = toBeDirSo;
                    }
                } else {
                    toBeDir = toBeDirPngJar;
                }

                if (toBeDir != null) {
                    String outPath = (toBeDir + "/" + zipEntryName);
                    String basePath = new File(toBeDir).getCanonicalPath();
                    // Skips any entry whose canonical path does not lie below the chosen target
                    // directory, such as a name containing "../".
                    if (!new File(outPath).getCanonicalPath().startsWith(basePath + File.separator)) {
                        continue;
                    }
                    InputStream in = zipFile.getInputStream(entry);
                    try {
                    // 47 is '/': create the parent directory of the entry
                    File file1 = new File(outPath.substring(0, outPath.lastIndexOf(47)));
                    if(!file1.exists()) {
                        file1.mkdirs();
                    }

                    file = new File(outPath);
                    // An existing directory at the output path is not overwritten. Any other path
                    // is written from the entry's stream.
                    if(!file.isDirectory()) {
                        OutputStream out = new FileOutputStream(outPath);
                        try {
                            byte[] buf1 = new byte[1024];

                            int len;
                            while((len = in.read(buf1)) > 0) {
                                out.write(buf1, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    }
                    } finally {
                        in.close();
                    }
                }
            }

            // Reached only when every routed entry was extracted. Any IOException while opening,
            // reading or writing makes the method return false instead.
            return true;
            } finally {
                zipFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies one asset to toBeDir under the same file name, reading from assetPath/jarName, or
     * from the asset root when assetPath is null. A null jarName or toBeDir returns false at once;
     * the closes in that branch act on null streams and do nothing.
     */
    private boolean copyJarToSD(Activity activity, String assetPath, String jarName, String toBeDir) {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        boolean boolRet = false;

        if(jarName == null || toBeDir == null) {
            try {
                if(is != null) {
                    is.close();
                }

                if(fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return boolRet;
        }

        try {
            // Set to true before the copy, so it ends up true only if no exception reaches the
            // catch below.
            boolRet = true;
            file = new File(toBeDir + "/" + jarName);
            String assetName = jarName;
            if(assetPath != null) {
                assetName = assetPath + "/" + jarName;
            }

            is = activity.getResources().getAssets().open(assetName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];

            int ch;
            while((ch = is.read(buffer)) > 0) {
                fos.write(buffer, 0, ch);
            }
            is.close();
            fos.close();

        } catch (Exception e) {
            Log.e("copyJarToSD()", e.toString());
            boolRet = false;
        }
        finally {
            try {
                if(is != null) {
                    is.close();
                }

                if(fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return boolRet;
    }

    /**
     * Copies asset pngName into toBeDir under the same name with ".png" replaced by ".jar". For
     * example, "BaiduNaviSDK_3.0.png" is written as "BaiduNaviSDK_3.0.jar". A name without ".png"
     * makes indexOf return -1, substring then throws, and the catch turns that into false.
     */
    private boolean renamePngAndCopy(Activity activity, String pngName, String toBeDir) {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        boolean boolRet = false;
        if(pngName == null || toBeDir == null) {
            try {
                if(is != null) {
                    is.close();
                }

                if(fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return boolRet;
        }

        try {
            String jarFileName = pngName.substring(0, pngName.indexOf(".png")) + ".jar";
            boolRet = true;
            file = new File(toBeDir + "/" + jarFileName);
            String assetName = pngName;

            is = activity.getResources().getAssets().open(assetName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int ch;
            while((ch = is.read(buffer)) > 0) {
                fos.write(buffer, 0, ch);
            }
            is.close();
            fos.close();
        } catch (Exception e) {
            Log.e("copyJarToSD()", e.toString());
            boolRet = false;
        } finally {
            try {
                if(is != null) {
                    is.close();
                }

                if(fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return boolRet;
    }

    /**
     * Returns true if any asset under assetPath has a name ending in "so". A null path, an empty
     * listing or an IOException gives false.
     */
    private boolean allSoExist(Activity activity, String assetPath) {
        boolean boolRet = false;
        String[] fileNames = null;

        try {
            if(assetPath != null) {
                fileNames = activity.getResources().getAssets().list(assetPath);
                if(fileNames == null || fileNames.length <= 0) {
                    return false;
                }

                int count = fileNames.length;

                for(int i = 0; i < count; ++i) {
                    String file = fileNames[i];
                    if(file.endsWith("so")) {
                        boolRet = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return boolRet;
    }

    /**
     * Copies every asset listed under assetPath into the native .so directory, one file at a time
     * through copyJarToSD. It stops at the first failure. An empty listing returns true, while a
     * null listing or an IOException returns false.
     */
    private boolean copySoToSD(Activity activity, String assetPath, String toBeDir) {
        boolean boolRet = false;
        String[] fileNames = null;
        try {
            fileNames = activity.getResources().getAssets().list(assetPath);
            if(fileNames != null) {
                int count = fileNames.length;
                boolRet = true;

                for(int i = 0; i < count; ++i) {
                    boolRet &= copyJarToSD(activity, assetPath, fileNames[i], PackageUtil.getNativeSoPath());
                    if (!boolRet) {
                        break;
                      }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return boolRet;
    }

    /**
     * Unzips only the first .zip file found in the SD-card resource directory into the current
     * resource and native .so directories. It returns false if the directory is missing or holds
     * no zip.
     */
    private boolean decompressRar() {
        boolean boolRet = false;
        File fileDir = new File(PackageUtil.getSDCardResPath());
        if(fileDir.exists()) {
            File[] fileList = fileDir.listFiles();

            for(int i = 0; i < fileList.length; ++i) {
                if(fileList[i].getName().endsWith(zipFormat)) {
                    boolRet = unZipFiles(fileList[i], PackageUtil.getCurResPath(), PackageUtil.getNativeSoPath());
                    break;
                }
            }
        }

        return boolRet;
    }

    /**
     * With isPngJar set, png/jar files go to targetPath and .so files from the same source go to
     * the native .so directory, after each destination is cleared of its suffixes. Both copies run
     * even if the first fails, and the result is false if either failed. Otherwise all suffixes
     * are copied into targetPath alone.
     */
    private boolean resCopyProcess(String sourcePath, String targetPath, boolean isPngJar) {
        boolean isTrue = true;
        if(isPngJar) {
            deleteAllFiles(targetPath, pngJarfileSuffix);
            deleteAllFiles(PackageUtil.getNativeSoPath(), sofileSuffix);
            boolean isCopyPngJar = realResCopy(sourcePath, targetPath, pngJarfileSuffix);
            boolean isCopySo = realResCopy(sourcePath, PackageUtil.getNativeSoPath(), sofileSuffix);
            if(!isCopySo || !isCopyPngJar) {
                isTrue = false;
            }
        } else {
            deleteAllFiles(targetPath, allFileSuffix);
            if(!realResCopy(sourcePath, targetPath, allFileSuffix)) {
                isTrue = false;
            }
        }

        return isTrue;
    }

    /**
     * Picks one of three sources in priority order and returns false if its copy failed. Pending
     * new resources win first, then the backup (used only when the current set is not flagged
     * good), then the bundled assets when no flag is set. When the current flag alone is set,
     * nothing is copied.
     */
    private boolean processRes(Activity activity) {
        boolean isTrue = true;
        if(PackageUtil.getNewResFlag()) {
            // The current flag is cleared before replacing files, so a failed copy leaves the
            // current set marked as not good.
            PackageUtil.setCurResFlag(false);
            renamePngSuffixToJarSuffix(PackageUtil.getNewResPath());
            isTrue = resCopyProcess(PackageUtil.getNewResPath(), PackageUtil.getCurResPath(), true);
            // The new flag is cleared even when the copy failed, so the same new set is not
            // retried on the next init.
            PackageUtil.setNewResFlag(false);
        } else if(PackageUtil.getCurResFlag() || PackageUtil.getBakResFlag()) {
            if(!PackageUtil.getCurResFlag() && PackageUtil.getBakResFlag()) {
                isTrue = resCopyProcess(PackageUtil.getBakResPath(), PackageUtil.getCurResPath(), true);
                PackageUtil.setBakResFlag(false);
            }
        } else {
            // Fallback to the bundled assets: the old files are cleared, then the SDK jar is
            // copied from its .png asset under a .jar name, and the resource png is copied
            // unchanged.
            deleteAllFiles(PackageUtil.getCurResPath(), pngJarfileSuffix);
            deleteAllFiles(PackageUtil.getNativeSoPath(), sofileSuffix);
            initAssetResourceName(activity);
            boolean isCopyPngJar = renamePngAndCopy(activity, jarName, PackageUtil.getCurResPath());
            boolean isCopyJar = this.copyJarToSD(activity, null, jarNamePng, PackageUtil.getCurResPath());
            if(!isCopyPngJar || !isCopyJar) {
                isTrue = false;
            }
        }

        // Runs after every branch, so nativeSoPath always reflects what is in the native directory
        // right now, whichever source filled it.
        if(hasNativeSoFile(PackageUtil.getNativeSoPath())) {
            nativeSoPath = PackageUtil.getNativeSoPath();
        } else {
            nativeSoPath = null;
        }

        return isTrue;
    }

    /**
     * Scans the asset root and overwrites jarName and jarNamePng with matching asset names. If
     * several match, the last one listed wins, and a missing asset leaves the default name in
     * place.
     */
    private void initAssetResourceName(Activity activity) {
        try {
            String[] assetNames = activity.getResources().getAssets().list("");
            String[] names = assetNames;
            int count = assetNames.length;

            for(int i = 0; i < count; ++i) {
                String name = names[i];
                if(name.startsWith(jarNamePrefix) && name.endsWith(jarNameSuffixOrigin) && !name.startsWith(jarNamePngPrefix)) {
                    jarName = name;
                } else if(name.startsWith(jarNamePngPrefix) && name.endsWith(jarNameSuffixOrigin)) {
                    jarNamePng = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: PackageUtil.init runs first because processRes reads PackageUtil paths and
     * flags. The engine is started only if resource preparation succeeded; otherwise the caller
     * gets initFailed without the engine being started.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, BaiduNaviManager.NaviInitListener naviInitListener,
                    BNOuterTTSPlayerCallback ttsPlayerCallback) {
        PackageUtil.init(activity);
        this.naviInitListener = naviInitListener;
        if(!processRes(activity)) {
            initFailed();
        } else {
            BaiduNaviSDKProxy.log("initBaseEngine() ");
            // The wrapper passes onAuthResult and initStart straight to the caller's listener.
            // initSuccess and initFailed go through this class so the current and backup flags are
            // updated as well.
            BaiduNaviSDKProxy.init(activity, sdcardRootPath, appFolderName, nativeSoPath, PackageUtil.getCurrentCPUType(), new BaiduNaviManager.NaviInitListener() {
                @Override
                public void onAuthResult(int status, String msg) {
                    if (BaiduNaviManager.this.naviInitListener != null) {
                        BaiduNaviManager.this.naviInitListener.onAuthResult(status, msg);
                    }
                }

                @Override
                public void initStart() {
                    if (BaiduNaviManager.this.naviInitListener != null) {
                        BaiduNaviManager.this.naviInitListener.initStart();
                    }
                }

                @Override
                public void initSuccess() {
                    BaiduNaviManager.this.initSuccess();
                }

                @Override
                public void initFailed() {
                    BaiduNaviManager.this.initFailed();
                }
            }, ttsPlayerCallback);
        }
    }

    /**
     * uninit and the static isNaviInited each log the call, then return or act on the proxy's own
     * state.
     */
    public void uninit() {
        BaiduNaviSDKProxy.log("uninit()");
        BaiduNaviSDKProxy.uninit();
    }

    public static boolean isNaviInited() {
        BaiduNaviSDKProxy.log("isNaviInited()");
        return BaiduNaviSDKProxy.isNaviInited();
    }
    /**
     * Logs the call, then passes all arguments unchanged to the proxy and returns its result.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> list, int routePlanPreference, boolean isSimulator, RoutePlanListener routePlanListener) {

        BaiduNaviSDKProxy.log("launchNavigator()");

        return BaiduNaviSDKProxy.launchNavigator(activity, list, routePlanPreference, isSimulator, routePlanListener);

    }
    
    /**
     * Reports the proxy's native-library load result. It does not look at nativeSoPath or the
     * files prepared here.
     */
    public static boolean isNaviSoLoadSuccess() {
        BaiduNaviSDKProxy.log("isNaviSoLoadSuccess()");
        return BaiduNaviSDKProxy.isNaviSoLoadSuccess();
    }
}
