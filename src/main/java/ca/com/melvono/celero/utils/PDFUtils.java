/*
 * Turns a base64 PDF held in a ResponseBase64 into a file at the given path and asks the system to
 * open it in an external viewer through this app's FileProvider. The method writes first and opens
 * second, so a failed write never reaches the viewer step.
 */
package ca.com.melvono.celero.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFUtils {

    public static void decryptByteOpenPDF(Activity activity, ResponseBase64 responseBase64, String path) {
        String stringPDF = responseBase64.getBase64Result();

        // A null payload does nothing: no file is written and nothing is opened.
        if (stringPDF != null) {
            byte[] pdfAsBytes = Base64.decode(stringPDF, 0);


            File file = new File(path);
            // try-with-resources closes the stream before the file is shared; a write error is
            // logged and ends the method, so no viewer is launched.
            try (FileOutputStream os = new FileOutputStream(file)) {
                os.write(pdfAsBytes);
            } catch (FileNotFoundException e) {
                LogUtils.e("TAG", "FileNotFoundException: " + e);
                return;
            } catch (IOException e) {
                LogUtils.e("TAG", "IOException: " + e);
                return;
            }

            if (activity != null) {
                try {

                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared by the app that covers this path, or getUriForFile
                    // throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity,
                            activity.getApplicationContext()
                                    .getPackageName() + ".provider", file);

                    Intent pdfOpenintent = new Intent(
                            Intent.ACTION_VIEW, uri);
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // The viewer gets read access to the content URI; NO_HISTORY keeps the viewer
                    // out of the back stack once the user leaves it.
                    pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {

                    // Reached when no installed app handles ACTION_VIEW for this URI; the written
                    // file stays on disk.
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
