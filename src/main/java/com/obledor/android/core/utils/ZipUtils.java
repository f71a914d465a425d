/*
 * Packs a single file or a whole directory tree into one ZIP archive at a target path.
 * zipFileAtPath opens the output streams and either copies the lone file as one entry or hands the
 * directory to addFilesToZip, which walks it recursively. Entry names come from each file's path
 * with the parent directory's prefix cut off. Any exception is logged and turned into a false
 * result, and the finally block closes the streams.
 */
package com.obledor.android.core.utils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Returns the text after the last separator, e.g. "/sdcard/log.txt" gives "log.txt"; a path
     * made only of separators splits to an empty array and yields "".
     */
    private static String getFileName(String path) {
        String[] fileName = path.split(File.separator);

        return fileName.length == 0 ? "" : fileName[fileName.length - 1];
    }

    /**
     * Only regular files become entries, so empty directories leave no trace in the archive.
     * Subdirectories recurse with the same startPosition, so every entry drops the same prefix.
     */
    private static void addFilesToZip(ZipOutputStream zipOut, File fileToBeZipped, int startPosition) throws IOException {
        for (File file : fileToBeZipped.listFiles()) {
            if (!file.isDirectory()) { // if it's a file add it as a zip entry

                byte data[] = new byte[2048];
                String filePath = file.getPath();
                String zipEntryPath = filePath.substring(startPosition);

                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                // The finally closes the input even when writing fails, and the exception still
                // reaches zipFileAtPath.
                try {

                ZipEntry entry = new ZipEntry(zipEntryPath);
                entry.setTime(file.lastModified());
                zipOut.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    zipOut.write(data, 0, count);
                }

                } finally {
                    origin.close();
                }
            } else {
                //add the files of the sub directory
                addFilesToZip(zipOut, file, startPosition);
            }
        }
    }

    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        File sourceFile = new File(sourcePath);
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        try {
            dest = new FileOutputStream(toLocation);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                // Cutting at the parent's length keeps the directory's own name: for "/data/logs",
                // file "/data/logs/sub/a.txt" becomes entry "/logs/sub/a.txt".
                addFilesToZip(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[2048];
                FileInputStream fi = new FileInputStream(sourcePath);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                ZipEntry entry = new ZipEntry(getFileName(sourcePath));
                entry.setTime(sourceFile.lastModified());
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            // Closing finishes the archive, so it must run before true is returned.
            out.close();
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return false;
        } finally {
            FileStorage.closeQuietly(out);
            FileStorage.closeQuietly(dest);
        }
        return true;
    }

}
