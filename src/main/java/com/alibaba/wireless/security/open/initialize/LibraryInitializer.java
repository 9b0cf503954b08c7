/*
 * Chooses and loads a native security library and reports outcomes to registered listeners.
 * initLibrary requires the app's files directory, then cleanupOldLibs keeps only the newest
 * versioned file in the download folder; that file is loaded when its name-derived version is at
 * least the adapter's minimum and above the configured library's. Otherwise, or when that load
 * fails and the file is deleted, the configured path is loaded. InitTask validates separately and
 * calls notifySuccess or notifyError, which call listeners in the order added.
 */
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;
import android.content.ContextWrapper;

import com.alibaba.wireless.security.open.SecException;
import com.taobao.verify.Verifier;
import com.taobao.wireless.security.adapter.dynamicupdatelib.DynamicUpdateLibAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class LibraryInitializer {
    LibraryValidator config = null;

    /**
     * Holds IInitFinishListener objects; duplicates are kept, so a listener added twice is called
     * twice, and each removeListener call drops one occurrence.
     */
    private ArrayList listeners = new ArrayList();

    LibraryInitializer(final LibraryValidator libIniter) {
        config = libIniter;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Orders two version arrays, with null below any array; parts are compared left to right, and
     * when one is a prefix of the other the longer wins: {1,2} vs {1,2,1} gives -1, {1,3} vs
     * {1,2,9} gives 1.
     */
    private static int compareVersions(final int[] version1, final int[] version2) {
        if (version1 == null && version2 != null) {
            return -1;
        }
        if (version1 != null && version2 == null) {
            return 1;
        }
        if (version1 == null && version2 == null) {
            return 0;
        }

        int len = version1.length < version2.length ? version1.length : version2.length;

        for (int i = 0; i < len; i++) {
            if (version1[i] > version2[i]) {
                return 1;
            } else if (version1[i] < version2[i]) {
                return -1;
            }
        }

        return version1.length == version2.length ? 0 : len == version1.length ? -1 : 1;
    }

    /**
     * Takes the text between the first '-' and the last '.', so libsecuritysdk-1.2.3.so yields
     * "1.2.3" and {1,2,3}; names without the prefix or without a dot give null, and
     * libsecuritysdk-5.so gives null because one part is too few.
     */
    private static int[] parseLibVersion(final String fn) {
        int[] parsed = null;

        if (fn != null && fn.length() != 0 && fn.startsWith("libsecuritysdk-")) {
            int start = fn.indexOf('-') + 1;
            int end = fn.lastIndexOf('.');

            if (start != -1 && start < fn.length() && end != -1 && end < fn.length()) {
                String version = fn.substring(start, end);
                parsed = parseVersionParts(version);
            }
        }

        return parsed;
    }

    /**
     * Needs two or more parts, each a valid int: "5", "1.x" and "1..2" all give null.
     */
    private static int[] parseVersionParts(final String version) {
        if (version != null) {
            String[] split = version.split("\\.");
            if (split != null && split.length > 1) {
                int[] ret = new int[split.length];

                for (int i = 0; i < split.length; i++) {
                    try {
                        ret[i] = Integer.valueOf(split[i]);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                return ret;
            }
        }
        return null;
    }

    /**
     * Returns the newest library file in the download folder, or null when the folder path is null
     * or empty, the folder does not exist, or no file name parses.
     */
    @SuppressWarnings("unchecked")
    private static File cleanupOldLibs() {
        File bestfile = null;
        String files_path = DynamicUpdateLibAdapter.getDownloadFolderDirAdapter();
        if (files_path == null || files_path.length() == 0) {
            return bestfile;
        }

        File files = new File(files_path);
        ArrayList<File>
                remfiles =
                new ArrayList<File>();
        if (files.exists()) {
            File[] list = files.listFiles();
            int[] bestver = null;
            for (File f : list) {
                if (!f.isFile()) {
                    continue;
                }

                int[] currentver = parseLibVersion(f.getName());
                if (currentver == null) {
                    continue;
                }
                // A strictly newer file replaces the current best, which is queued for deletion;
                // an equal or older one is queued itself, so of two files with the same version
                // the first listed survives. Files whose names do not parse stay in place.
                if (bestver == null || (bestver != null && compareVersions(currentver, bestver) > 0)) {
                    // older version
                    if (bestfile != null) {
                        remfiles.add(bestfile);
                    }

                    bestver = currentver;
                    bestfile = f;
                } else {
                    remfiles.add(f);
                }
            }
            for (File r : remfiles) {
                r.delete();
            }
        }
        return bestfile;
    }

    /**
     * Adding or removing listeners from inside onSuccess changes the list during this iteration,
     * which the ArrayList iterator reports with ConcurrentModificationException.
     */
    final void notifySuccess() {
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ((IInitializeComponent.IInitFinishListener) iter.next()).onSuccess();
        }
    }

    public final void addListener(final IInitializeComponent.IInitFinishListener listener) throws SecException {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Returns true only when LibraryLoader.load returns 1. Outdated downloads are deleted by
     * cleanupOldLibs even when the configured path ends up being loaded.
     */
    final boolean initLibrary(final ContextWrapper ctx) {
        boolean result = false;

        LibraryValidator.FilesDirInfo filesDirInfo = getFilesDirInfo(ctx);
        if (filesDirInfo.exists == false) {
            return false;
        }
        String libpath = config.getLibPath();
        File currentlibfile = new File(libpath);
        File bestfile = cleanupOldLibs();
        int[] currentlibver = parseLibVersion(currentlibfile.getName());

        String minversionstr = DynamicUpdateLibAdapter.getMiniVersion();
        int[] minversion = null;
        // With no minimum version, minversion stays null and compareVersions ranks any parsed
        // download above it.
        if (minversionstr != null) {
            minversion = parseVersionParts(minversionstr);
        }
        // If the configured library's name does not parse, currentlibver is null and any parsed
        // download counts as newer; a download that fails to load is deleted so it is not chosen
        // again.
        if (bestfile != null) {
            int[] bestlibver = parseLibVersion(bestfile.getName());

            // if downloadlib >= minversion && downloadlib > currentlib
            if (compareVersions(bestlibver, minversion) >= 0 && compareVersions(bestlibver, currentlibver) > 0) {
                result =
                        (LibraryLoader.getInstance().load(ctx, bestfile.getAbsolutePath()) == 1) ? true : false;
                if (result == true) {
                    return result;
                } else {
                    // fail to load best version, delete it
                    bestfile.delete();
                }
            }
        }
        result = LibraryLoader.getInstance().load(ctx, libpath) == 1 ? true : false;

        return result;
    }

    public final static class InitTask implements Runnable {
        private boolean initialized = true;

        private boolean enabled = true;

        private ContextWrapper ctx;

        private LibraryInitializer owner = null;

        public InitTask(final LibraryInitializer libIniter, final ContextWrapper contextWrapper) {
            owner = libIniter;
            this.ctx = contextWrapper;
            if (Boolean.FALSE) {
                System.out.println(Verifier.class);
            }
        }

        @Override
        public final void run() {
            boolean tmpinit = initialized;

            if (enabled == true) {
                try {
                    if (LibraryValidator.validate((Context) ctx) == true) {
                        owner.notifySuccess();
                    } else {
                        owner.notifyError();
                    }
                } catch (SecException e) {
                    e.printStackTrace();
                    owner.notifyError();
                }
            }
        }
    }

    /**
     * Uses getFilesDir, creating it when missing, or the package directory plus "/files/" when
     * getFilesDir returns null. exists stays false if anything throws, and dir holds whatever File
     * was reached, possibly null.
     */
    final LibraryValidator.FilesDirInfo getFilesDirInfo(final ContextWrapper ctx) {
        LibraryValidator.FilesDirInfo _filesDirInfo = new LibraryValidator.FilesDirInfo();
        File f = null;
        _filesDirInfo.exists = false;
        try {

            f = ctx.getFilesDir();
            if (f != null) {
                if (!f.exists()) {
                    f.mkdir();
                }
                _filesDirInfo.exists = f.exists();
            } else {
                String pkgdir = LibraryValidator.getPackageDir(ctx);
                StringBuilder filesdir = new StringBuilder();
                filesdir.append(pkgdir).append("/files/");
                f = new File(filesdir.toString());
                f.mkdir();
                _filesDirInfo.exists = f.exists();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        _filesDirInfo.dir = f;

        return _filesDirInfo;
    }

    /**
     * InitTask calls this both when validation returns false and when it throws SecException.
     */
    final void notifyError() {
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ((IInitializeComponent.IInitFinishListener) iter.next()).onError();
        }
    }

    public final void removeListener(final IInitializeComponent.IInitFinishListener listener) throws SecException {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
