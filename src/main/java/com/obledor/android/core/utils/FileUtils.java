package com.obledor.android.core.utils;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Append content to a specific file path
     *
     * @param filePath file path
     * @param content  content to append
     */
    private static void appendToFile(String filePath, String content) {
        // Silently does nothing when the file is missing, so writeOnExistingFile never creates a
        // file.
        if (!fileExists(filePath))
            return;

        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] dataToWrite = content.getBytes();
        FileOutputStream out = null;
        try {
            // true opens in append mode, so existing content is kept.
            out = new FileOutputStream(new File(filePath), true);
            out.write(dataToWrite);
            out.flush();
            out.close();

        } catch (IOException exc) {
            LogUtils.e(TAG, ("Failed to append content to file"), exc);
        } finally {
            FileStorage.closeQuietly(out);
        }
    }

    /**
     * Create new file
     *
     * @param filePath file path including file name
     * @return boolean indicating if the file was created
     */
    public static boolean createFile(String filePath, String content) {
        // Any existing file at this path is deleted first, so its old content is replaced, not
        // appended to.
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        // Delete file if exists
        deleteFile(filePath);

        // Create a file in the directory
        return fileStorage.createFile(filePath, content);
    }

    /**
     * Create a new folder
     *
     * @param folder the folder to be created
     * @return boolean indicating if the folder was created
     */
    public static boolean createFolder(String folder) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        // Returns false when the folder already exists, the same value as a failed creation.
        if (folderExists(folder)) {
            return false;
        }

        return fileStorage.createFolder(folder);
    }

    /**
     * Create a temporary file in device cache directory
     */
    public static String createTempFile(String tempDirName, String fileName, String fileContent) {
        // Path is the app cache dir, the separator, then tempDirName. Missing parent folders are
        // created.
        File cacheDir = new File(String.format("%s%s%s", CoreApplicationClass.getInstance().getCacheDir(), File.separator, tempDirName));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File tempFile = new File(cacheDir, fileName);
        try {
            // createNewFile returns false when the file already exists. In that case the old file
            // is left untouched and null is returned.
            if (tempFile.createNewFile()) {
                // Appending works here because the file was just created empty.
                writeOnExistingFile(tempFile.getAbsolutePath(), fileContent);
                return tempFile.getAbsolutePath();
            }
        } catch (IOException e) {
            // erro criar ficheiro temporário
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return null;
    }

    /**
     * Delete existing file from disk
     *
     * @param filePath path with file name
     * @return boolean if the file was deleted
     */
    public static boolean deleteFile(String filePath) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        if (fileExists(filePath)) {
            // Delete the file
            return fileStorage.deleteFile(filePath);
        }
        return false;
    }

    /**
     * Delete a folder
     *
     * @param folder path
     */
    public static boolean deleteFolder(String folder) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        if (folderExists(folder)) {
            return fileStorage.deleteFolder(folder);
        }
        return false;
    }

    /**
     * Check if a file exists
     *
     * @param filePath file path with file name
     * @return boolean if file exists
     */
    public static boolean fileExists(String filePath) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        return fileStorage.fileExists(filePath);
    }

    /**
     * Check if a folder exists
     *
     * @param folder folder path
     * @return boolean if folder exists
     */
    public static boolean folderExists(String folder) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        return fileStorage.folderExists(folder);
    }

    /**
     * Get the file contents in base64
     *
     * @param absoluteFilePath the absolute path of a file, including the file name
     * @return the file contents converted to a base64 string
     */
    public static String getBase64FromPath(String absoluteFilePath) {
        String base64Content = "";

        try {
            File file = new File(absoluteFilePath);
            // The buffer is sized from the current file length, and a single read fills it.
            byte[] fileData = new byte[(int) file.length()];

            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                int read = fileInputStream.read(fileData);

                // Ensure Entire file was read
                if (read < file.length()) {
                    throw new IOException("Could not completely read file " + file.getName());
                }

                // Base64.DEFAULT inserts line breaks into long output.
                base64Content = Base64.encodeToString(fileData, 0, read, Base64.DEFAULT);
            } finally {
                fileInputStream.close();
            }
        } catch (IOException ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
        }

        // Failure yields an empty string, never null.
        return base64Content;
    }

    /**
     * Read a file content
     *
     * @param filePath path including the file
     * @return the file content
     */
    public static String readFile(String filePath) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        if (FileUtils.fileExists(filePath)) {
            // Returns null when the file does not exist.
            return fileStorage.readFile(filePath);
        }
        return null;
    }

    /**
     * Write a content on a file
     *
     * @param filePath    path including the file
     * @param fileContent the content to be written on the file
     */
    public static void writeOnExistingFile(String filePath, String fileContent) {
        // Appends only. The target must already exist, or nothing is written.
        appendToFile(filePath, fileContent);
    }

    /**
     * Gets the internal storage folder of the application
     *
     * @return absolute path of the internal storage folder of the application
     */
    public static String getInternalStoragePath() {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        return fileStorage.getInternalStoragePath();
    }

    /**
     * Gets a list of all files of a given folder
     *
     * @param folderPath folder location of files
     * @return List of Files
     */
    public static List<File> getListOfFilesFromFolder(String folderPath) {
        FileStorage fileStorage = new FileStorage(CoreApplicationClass.getInstance().getContext());

        return fileStorage.listFiles(folderPath);
    }

}
