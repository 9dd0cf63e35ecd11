// Stand-in for the vendor stencil library's storage helper: cache folders of the app and their size.
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class StorageUtil {
    /** Total size of the given files and folders, e.g. "1.25M". */
    public static String getStorageSizeForM(List<String> paths) {
        long bytes = 0;
        if (paths != null) for (String p : paths) bytes += size(new File(p));
        return String.format(Locale.US, "%.2fM", bytes / 1048576.0);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        if (children == null) return f.isFile() ? f.length() : 0;
        long sum = 0;
        for (File c : children) sum += size(c);
        return sum;
    }

    public static String getTuyaCacheDirectory() {
        File external = MicroContext.getApplication().getExternalCacheDir();
        return new File(external != null ? external : MicroContext.getApplication().getCacheDir(), "tuya").getAbsolutePath();
    }

    public static String getTuyaDeletableCacheDirectory() {
        return new File(MicroContext.getApplication().getCacheDir(), "deletable").getAbsolutePath();
    }

    /** The app's internal cache folder, or a sub-folder of it. */
    public static File getInternalCacheDirectory(Context context, String type) {
        return type == null ? context.getCacheDir() : new File(context.getCacheDir(), type);
    }
}
