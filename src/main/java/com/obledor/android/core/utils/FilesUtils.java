package com.obledor.android.core.utils;

import java.io.File;
import java.io.IOException;

public class FilesUtils {

    private static final String TAG = FilesUtils.class.getSimpleName();

    /**
     * Create new directory
     *
     * @param directoryName name
     */
    public static void createDirectory(String directoryName) {
        try {
            // All paths in this class are built under the fixed "/sdcard/" prefix, and
            // directoryName is taken relative to it.
            File directory = new File("/sdcard/" + directoryName);

            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (Exception exc) {
            LogUtils.e(TAG, exc.getMessage());
        }
    }

    /**
     * Create file in specified directory
     *
     * @param directoryName name
     * @param fileName      name
     */
    public static File createFileInDirectory(String directoryName, String fileName) {
        try {
            File directory = new File("/sdcard/" + directoryName);

            if (!directory.exists()) {
                createDirectory(directoryName);
            }

            File file = new File("/sdcard/" + directoryName + "/" + fileName);
            if (!file.exists()) {
                // createNewFile's result is ignored, so an existing file is returned as-is, with
                // its content kept.
                file.createNewFile();
            }
            return file;
        } catch (IOException exc) {
            LogUtils.e(TAG, exc.getMessage());
        }
        // Null only when an IOException occurred.
        return null;
    }

    /**
     * Delete specified directory
     *
     * @param directoryName name
     */
    public static void deleteDirectory(String directoryName) {
        try {
            File directory = new File("/sdcard/" + directoryName);

            // Only an existing directory is removed, recursively. A plain file of that name is
            // left alone.
            if (directory.exists() && directory.isDirectory()) {
                deleteFileOrDirectory(directory);
            }
        } catch (Exception exc) {
            LogUtils.e(TAG, exc.getMessage());
        }
    }

    /**
     * Delete file in specified directory
     *
     * @param directoryName name
     * @param fileName      name
     */
    public static void deleteFileInDirectory(String directoryName, String fileName) {
        try {
            File file = new File("/sdcard/" + directoryName + "/" + fileName);

            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception exc) {
            LogUtils.e(TAG, exc.getMessage());
        }
    }

    /**
     * Delete file or directory. Auxiliar method to delete directory
     *
     * @param file to receive file or directory to delete
     */
    public static void deleteFileOrDirectory(File file) {
        try {
            if (file.isDirectory()) {
                for (File fileItem : file.listFiles()) {
                    deleteFileOrDirectory(fileItem);
                }
            }
            // Children are deleted before their parent because File.delete fails on a non-empty
            // directory.
            file.delete();
        } catch (Exception exc) {
            LogUtils.e(TAG, exc.getMessage());
        }
    }

    /**
     * Get files in specified directory
     *
     * @param directoryName String
     * @return array of files in directory
     */
    public static File[] getFilesInDirectory(String directoryName) {

        // Null when the folder is missing. listFiles itself returns null when the path is not a
        // directory.
        File folder = new File("/sdcard/" + directoryName);
        if (!folder.exists()) {
            return null;
        }

        return folder.listFiles();
    }
}
