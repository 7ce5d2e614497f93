package com.beltera.mcs.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The card app's files: the branding images kept in its files folder, one file a key. */
public final class OnDotFileSystemUtils {

    private OnDotFileSystemUtils() {
    }

    /** The bytes of a cached image, or null when no image is cached under that file. */
    public static byte[] readImageFromCache(File cacheFile) throws IOException {
        if (cacheFile == null || !cacheFile.isFile()) {
            return null;
        }
        return Files.readAllBytes(cacheFile.toPath());
    }
}
