/*
 * Reads and writes files and folders by absolute path, with text encoded as UTF-8. Streams are
 * opened and closed within a single call, so calls share no state. The only field, the context, is
 * used just to find the app's internal files folder. createFile and readFile log input/output
 * failures and return false or null instead of throwing, while the other methods return
 * java.io.File's boolean results.
 */
package com.obledor.android.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File system access used by FileUtils: paths are absolute, text is read and written as UTF-8.
 */
public class FileStorage {

    private static final String TAG = FileStorage.class.getSimpleName();

    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    /**
     * Overwrites any existing file at the path. A missing parent folder makes the open fail, which
     * is caught, logged and reported as false.
     */
    public boolean createFile(String path, String content) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "Failed to create file", e);
            return false;
        } finally {
            // Runs on both outcomes, so the stream is closed even after a failed write.
            closeQuietly(out);
        }
    }

    /**
     * mkdirs also creates any missing parent folders and returns false when the folder already
     * exists, so false does not always mean failure.
     */
    public boolean createFolder(String path) {
        return new File(path).mkdirs();
    }

    public boolean deleteFile(String path) {
        // Removes a file or an empty folder only. A folder with contents needs deleteFolder.
        return new File(path).delete();
    }

    public boolean deleteFolder(String path) {
        return deleteRecursively(new File(path));
    }

    public boolean fileExists(String path) {
        // A null path gives false instead of throwing, and a path naming a folder also gives
        // false.
        return path != null && new File(path).isFile();
    }

    public boolean folderExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    public String readFile(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            // The buffer is sized from the file length at open time, and only the bytes actually
            // read are decoded, so a file that shrank meanwhile yields just those bytes.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than requested, so the offset advances by n until
                // the buffer is full or the stream ends. For example, a 10-byte file read as 6 and
                // then 4 bytes ends with read = 10.
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            LogUtils.e(TAG, "Failed to read file", e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public String getInternalStoragePath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public List<File> listFiles(String path) {
        File[] files = new File(path).listFiles();
        // listFiles gives null when the path is not a readable folder, and that case becomes an
        // empty list. Otherwise the array is copied into a mutable ArrayList.
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * Deletes children depth-first before the folder, because File.delete refuses a non-empty
     * folder. The children's results are ignored, so the result is that of the last delete, which
     * is false if any child remains.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }
}
