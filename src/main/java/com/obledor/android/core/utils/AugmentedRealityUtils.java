/*
 * Text and file helpers that can be chained. A template string gets regex-matched placeholders
 * replaced and is exposed as a UTF-8 stream. Any stream can be copied into a file under internal
 * storage, or read back into text. path trims the last segment off a path string.
 */
package com.obledor.android.core.utils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AugmentedRealityUtils {

    private InputStream stringToInputStream(String source) throws UnsupportedEncodingException {
        return new ByteArrayInputStream(source.getBytes("UTF-8"));
    }

    /**
     * available() only sizes the builder. readLine drops each line terminator and a "\n" is
     * appended after every line, so "\r\n" becomes "\n" and the result always ends with "\n"
     * unless the stream is empty. The reader uses the platform default charset.
     */
    public String convertStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder(inputStream.available());
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line).append("\n");
        }

        return stringBuilder.toString();
    }


    /**
     * targetFile is the text itself, not a path. Each key is a regex, but each match found is
     * replaced literally everywhere with String.replace. For example, key "\\{id\\}" with value
     * "42" turns "a {id} b" into "a 42 b".
     */
    public InputStream fileFromStorage(String targetFile, Map<String, String> replaceValues) throws UnsupportedEncodingException {

        for (Map.Entry<String, String> entry : replaceValues.entrySet()) {
            Pattern pattern = Pattern.compile(entry.getKey());
            Matcher matcher = pattern.matcher(targetFile);

            while (matcher.find()) {
                targetFile = targetFile.replace(matcher.group(), entry.getValue());
            }
        }

        return stringToInputStream(targetFile);
    }

    public void inputStreamToFile(InputStream in, String directory, String file) {
        try {
            File dir;
            // When directory equals file, ignoring case, the file goes straight into the internal
            // storage root. For example, ("models", "scene.obj") writes
            // <internal>/models/scene.obj, while ("x.txt", "x.txt") writes <internal>/x.txt.
            if (!directory.equalsIgnoreCase(file)) {
                dir = new File(String.format("%s/%s", FileUtils.getInternalStoragePath(), directory));
            } else
                dir = new File(String.format("%s/", FileUtils.getInternalStoragePath()));

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // out is closed in the finally block even if copying fails. An IOException is logged
            // rather than thrown.
            FileOutputStream out = new FileOutputStream(new File(dir, file));

            try {
                byte[] buff = new byte[1024];
                int read;

                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }

                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    /**
     * For example, "a/b/c.txt" gives "a/b", and a path with no separator is returned unchanged.
     */
    public String path(final String path) {
        int last = path.lastIndexOf(File.separator);
        if (last > -1) {
            return path.substring(0, last);
        }

        return path;
    }
}
