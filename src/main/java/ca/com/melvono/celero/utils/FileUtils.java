/*
 * Writes an in-memory byte payload to a file in internal storage on an AsyncTask worker thread.
 * While it copies, a notification shows the copy's progress, and tapping it opens the file through
 * a FileProvider URI. onPreExecute builds a CountDownTimer on the main thread. The worker starts
 * that timer after the first notify, and the timer re-posts the notification every 500 ms, so
 * progress written into the shared builder shows up. onPostExecute reports the outcome to the
 * caller's callback, sets the final title, posts once more and cancels the timer. A separate
 * helper reads a JSON asset into one string.
 */
package ca.com.melvono.celero.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.utils.ConstantsClass;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;

public class FileUtils {
    private static final String TAG = FileUtils.class.getName();
    /**
     * Prefix for the per-download channel id, which becomes "channel_<notificationId>", so each
     * download gets its own channel.
     */
    private static final String CHANNEL = "channel";

    /**
     * Outcome handed from doInBackground to onPostExecute; NOK covers every caught exception.
     */
    private enum Result{
        OK,
        NOK
    }

    /**
     * Fields are package-private and read directly by the download task. base64Content is written
     * to disk byte for byte; nothing here decodes Base64.
     */
    public static class FileInfo {
        byte[] base64Content;
        String filename;
        ConstantsClass.FileType fileType;

        public FileInfo(String filename, ConstantsClass.FileType fileType, byte[] base64Content) {
            this.base64Content = base64Content;
            this.filename = filename;
            this.fileType = fileType;
        }
    }

/**
 * Called on the main thread from onPostExecute, one of the two methods per download, and only when
 * the listener passed in is non-null.
 */
public interface DownloadResultInterface {
    void onSuccess();
    void onFailed();
}

/**
 * Returns at once; the copy runs on the task's worker thread. AsyncTask.execute must be invoked
 * from the main thread.
 */
public static void downloadFile(DownloadResultInterface downloadResultInterface    , FileInfo base64PdfFile){
        new AsyncTask<FileInfo, Integer, Result>() {

            // Set on the worker in doInBackground and read on the main thread by the timer,
            // onProgressUpdate and onPostExecute.
            NotificationCompat.Builder notificationBuilder;
            NotificationManager notificationManager;

            // Created in onPreExecute, started by doInBackground after the first notify, and
            // stopped in onPostExecute.
            CountDownTimer cdt;

            // Used both as the notification id and as the channel suffix, so it can be negative,
            // giving e.g. "channel_-42".
            int notificationId = new SecureRandom().nextInt();

            @Override
            protected Result doInBackground(FileInfo... voids) {
                try {
                      String channel = String.format("%s_%d", CHANNEL, notificationId);

                    Context context = MobileApplicationClass.getInstance().getContext();

                        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Notification channels exist only from API 26; older versions post
                        // without one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Create the NotificationChannel
                            NotificationChannel name = new NotificationChannel(channel, TAG, NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(name);
                        }

                    // The target is "<storage path>/<filename>"; FileOutputStream later replaces
                    // any existing file of that name.
                    String targetPdf = String.format("%s/%s", com.obledor.android.core.utils.FileUtils.getInternalStoragePath(), voids[0].filename);
                    File filePath = new File(targetPdf);

                    Intent pdfOpenIntent = new Intent();
                    pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pdfOpenIntent.setAction(Intent.ACTION_VIEW);
                    // The authority must match a provider declared as "<package>.provider".
                    // getUriForFile throws IllegalArgumentException when the path is outside the
                    // provider's configured roots; the outer catch then turns that into NOK. The
                    // MIME type comes from fileType.
                    pdfOpenIntent.setDataAndType(FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".provider",filePath), voids[0].fileType.getReaderType());
                    PendingIntent notificationContent = PendingIntent.getActivity(context, 0, pdfOpenIntent, 0);

                    // TAG is given as the channel here, but setChannelId below overrides it with
                    // the per-download channel.
                    notificationBuilder = new NotificationCompat.Builder(context, TAG);
                    // The empty title is replaced with a success or error text in onPostExecute.
                    notificationBuilder.setContentTitle("")
                            .setContentText(voids[0].filename)
                            .setSmallIcon(R.drawable.ic_statusbar_notification)
                            .setChannelId(channel)
                            .setContentIntent(notificationContent);
                    // publishProgress only edits the builder on the main thread; the change is
                    // posted by the following notify and later timer ticks.
                    publishProgress(5);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    // Must follow the notify above, because ticks read notificationManager and
                    // notificationBuilder, which are both set by this point.
                    cdt.start();
                    publishProgress(20);

                    long count = 0;
                    InputStream in = new ByteArrayInputStream(voids[0].base64Content);
                    // Empty content is safe: read returns -1 at once, so the loop never divides by
                    // a zero total.
                    long total = voids[0].base64Content.length;
                    FileOutputStream out = new FileOutputStream(filePath);
                    try {
                        byte data[] = new byte[1024];
                        int len;
                        while ((len = in.read(data)) > 0) {
                            count += len;
                            // Maps bytes copied onto 20..100. For total 3000, chunks of 1024 give
                            // 1024*80/3000=27 → 47, then 2048 → 54+20=74, then 3000 → 100.
                            int publish = (int) ((count * 80L / total) + 20L);//from 20 to 100
                            publishProgress(publish);
                            out.write(data, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Result.NOK;
                    } finally {
                        try {
                            out.close();
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return Result.NOK;
                }
                return Result.OK;
            }

            @Override
            protected void onPostExecute(Result result) {
                // With no listener, no callback runs and the title stays empty, though the timer
                // is still finished and cancelled below.
                if(downloadResultInterface != null){
                    String notificationContext;
                    if (result.equals(Result.OK)) {
                        notificationContext = MobileApplicationClass.getInstance().getContext().getString(R.string.general_success);
                        downloadResultInterface.onSuccess();
                    } else {
                        notificationContext = MobileApplicationClass.getInstance().getContext().getString(R.string.error_generic_title);
                        downloadResultInterface.onFailed();
                    }

                    // The builder is null when doInBackground failed before creating it.
                    // setProgress(0, 0, false) removes the progress bar.
                    if (notificationBuilder != null) {
                        notificationBuilder.setContentTitle(notificationContext)
                                .setProgress(0, 0, false);
                    }
                }

                // onFinish posts the notification one last time so the final state shows, when a
                // notification was built. cancel then stops any further ticks.
                if (notificationBuilder != null) {
                    cdt.onFinish();
                }
                cdt.cancel();
            }

            @Override
            protected void onPreExecute() {
                // Built here on the main thread, before doInBackground runs, so the field is set
                // when the worker calls start() and the ticks run on the main thread.
                cdt = new CountDownTimer(100 * 60 * 1000, 500) {// 100 minutes, re-posting the notification every 500 ms
                    @Override
                    public void onTick(long millisUntilFinished) {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }

                    @Override
                    public void onFinish() {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                };
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // values[0] is 5, 20, or 20..100 from the copy loop; this changes only the
                // builder, and the next tick or notify posts it.
                notificationBuilder.setContentInfo(values[0] + "%")
                        .setProgress(100, values[0], false);
            }

        }.execute(new FileInfo[]{base64PdfFile});
    }

    /**
     * Reads assets/<animationName>.json. readLine drops line terminators, so the lines are joined
     * with no separators, which leaves JSON valid. Returns null when the asset cannot be opened or
     * read.
     */
    public static String getJsonAnimation(String animationName) {
        try (InputStream is = MobileApplicationClass.getInstance().getAssets().open(String.format("%s.json", animationName))) {

            InputStreamReader inputStreamReader = new InputStreamReader(is);
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(inputStreamReader);
            String read = br.readLine();

            while(read != null) {
                sb.append(read);
                read =br.readLine();
            }

            return sb.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
