/*
 * Fetches augmented reality bundle content for a view, unpacks it into internal storage and
 * reports the outcome to an AugmentedRealityView. A call to getAugmentedRealityContent starts
 * every flow: it resolves the endpoint and asks the model for bundle information. The
 * bundle-information callback then either re-extracts content already held in SessionInformation,
 * when the stored bundle ID matches, or requests the bundle object and extracts the downloaded
 * content. The request and its callbacks share componentTag, inputDictionary and bundleID, so only
 * one request at a time is tracked per presenter. The loading indicator is shown or hidden only
 * while BaseModel reports no pending tasks for componentTag.
 */
package com.obledor.android.core.features.presenters.augmentedReality;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.augmentedReality.AugmentedRealityModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.features.views.augmentedReality.AugmentedRealityView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.augmentedReality.AugmentedRealityContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityBundleInformation;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityObject;
import com.obledor.android.core.utils.AugmentedRealityUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.LogUtils;

import retrofit2.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import moxy.InjectViewState;

@InjectViewState
public class AugmentedRealityPresenter extends BasePresenter<AugmentedRealityView> implements AugmentedRealityModel.AugmentedRealityBundleListener, AugmentedRealityModel.AugmentedRealityObjectListener {

    /**
     * Replaced by a fresh model on each request, with this presenter registered as both the bundle
     * and the object listener.
     */
    private AugmentedRealityModel augmentedRealityModel;
    /**
     * Starts as the bundle ID stored in the session; in the download path it is overwritten with
     * the server's ID, which updateContent then records.
     */
    private String bundleID;
    private String endPoint;

    /**
     * Key for BaseModel's pending-task check that decides whether the loading indicator is
     * toggled.
     */
    private Integer componentTag;
    /**
     * Placeholder names and values substituted into project.js during extraction; may be null.
     */
    private Map<String, String> inputDictionary;

    private static final String END_POINT_DEFAULT = "https://ar-content.example/";

    private void getAugmentedRealityBundleInformation(AugmentedRealityContentInput input) {
        augmentedRealityModel = new AugmentedRealityModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        augmentedRealityModel.getAugmentedRealityBundleInformation(false, null, input);
    }

    /**
     * The parameters overwrite the matching fields, so the later object callback extracts using
     * this bundle ID and dictionary.
     */
    private void getAugmentedRealityObject(Integer componentTag, Map<String, String> inputDictionary, String bundleID, String trackableID) {
        this.componentTag = componentTag;
        this.inputDictionary = inputDictionary;
        this.bundleID = bundleID;
        augmentedRealityModel = new AugmentedRealityModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        augmentedRealityModel.getAugmentedRealityObject(componentTag, false, null, endPoint, bundleID, trackableID);
    }

    // Unpacks the zipped bundle into internal storage, rewriting relative references to local file URLs.
    // Returns the I/O error that stopped it, or null.
    private IOException updateContent(String bundleID, String bundleFileContent, Map<String, String> inputDictionary) {
        byte[] decodedBundleFileContent = Base64.decode(bundleFileContent, Base64.DEFAULT);
        ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(decodedBundleFileContent));

        String fileName;

        Map<String, String> replaceMap;
        String fileContentAsString;
        InputStream fileAsStream;

        String prefix = "\"file://" + FileUtils.getInternalStoragePath() + "/";

        AugmentedRealityUtils augmentedRealityUtils = new AugmentedRealityUtils();

        ZipEntry ze;
        try {
            // The canonical base lets isWithinDirectory compare resolved paths; an IOException
            // here or in that check ends the whole extraction.
            File baseDir = new File(FileUtils.getInternalStoragePath()).getCanonicalFile();
            while ((ze = zis.getNextEntry()) != null) {
                if (!ze.isDirectory()) {
                    // Entries whose name resolves outside the storage directory are skipped and
                    // not written.
                    if (!isWithinDirectory(baseDir, ze.getName())) {
                        continue;
                    }
                    // Keeps the text after the last slash, so "img/logo.png" gives "logo.png"; a
                    // name without a slash gives lastIndexOf -1 and is kept whole.
                    fileName = ze.getName().substring(ze.getName().lastIndexOf("/") + 1);
                    String path = augmentedRealityUtils.path(ze.getName());

                    // Only these four file names are rewritten; every other entry is copied byte
                    // for byte.
                    switch (fileName) {
                        case "project.js":
                            replaceMap = new HashMap<>();
                            replaceMap.put("\"augmentation-assets", prefix + "augmentation-assets");
                            replaceMap.put("\"augmentation-trackers", prefix + "augmentation-trackers");

                            if (inputDictionary != null) {
                                for (Map.Entry<String, String> entry : inputDictionary.entrySet()) {
                                    // Read as a regular expression, the key matches a placeholder
                                    // written $%name$ in project.js, which is replaced by the
                                    // dictionary value.
                                    replaceMap.put("\\$%\\b" + entry.getKey() + "\\b\\$", entry.getValue());
                                }
                            }

                            // ZipInputStream ends reads at the end of the current entry, so only
                            // this entry's text is read.
                            fileContentAsString = augmentedRealityUtils.convertStreamToString(zis);
                            fileAsStream = augmentedRealityUtils.fileFromStorage(fileContentAsString, replaceMap);

                            augmentedRealityUtils.inputStreamToFile(fileAsStream, path, fileName);
                            break;
                        case "index.html":
                            replaceMap = new HashMap<>();
                            replaceMap.put("\\b=\"scripts\\b", "=" + prefix + "scripts");
                            replaceMap.put("\\b=\"project.js\\b", "=" + prefix + "project.js");
                            replaceMap.put("\\b=\"styles/\\b", "=" + prefix + "styles/");

                            fileContentAsString = augmentedRealityUtils.convertStreamToString(zis);
                            fileAsStream = augmentedRealityUtils.fileFromStorage(fileContentAsString, replaceMap);

                            augmentedRealityUtils.inputStreamToFile(fileAsStream, path, fileName);
                            break;
                        case "main.css":
                            replaceMap = new HashMap<>();
                            replaceMap.put("'../", "'file://" + FileUtils.getInternalStoragePath() + "/");

                            fileContentAsString = augmentedRealityUtils.convertStreamToString(zis);
                            fileAsStream = augmentedRealityUtils.fileFromStorage(fileContentAsString, replaceMap);

                            augmentedRealityUtils.inputStreamToFile(fileAsStream, path, fileName);
                            break;
                        case "template.js":
                            // Clicks are reported to the app instead of opening the URL in the AR context
                            replaceMap = new HashMap<>();
                            replaceMap.put("\\bAR.context.open(.*?);", "var outputClickedJSON = {\n" +
                                    "                        id: image.id,\n" +
                                    "                        action: image.properties.clickUrl\n" +
                                    "                    };\n" +
                                    "\n" +
                                    "                    AR.platform.sendJSONObject(outputClickedJSON)");

                            fileContentAsString = augmentedRealityUtils.convertStreamToString(zis);
                            fileAsStream = augmentedRealityUtils.fileFromStorage(fileContentAsString, replaceMap);

                            augmentedRealityUtils.inputStreamToFile(fileAsStream, path, fileName);
                            break;
                        default:
                            // The zip stream is passed directly, so the current entry is written
                            // without any text conversion.
                            augmentedRealityUtils.inputStreamToFile(zis, path, fileName);
                    }
                }
            }
        } catch (IOException e) {
            // After an I/O error, the bundle is not recorded in the session and the caller
            // reports a failure.
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return e;
        }

        // Reached only after every entry is handled; the Base64 text itself, not the unpacked
        // files, is stored as the bundle content.
        SessionInformation.getSingleton().setAugmentedRealityBundleID(bundleID);
        SessionInformation.getSingleton().setAugmentedRealityBundleContent(bundleFileContent);
        return null;
    }

    /**
     * A failure passes only the exception message with no ErrorObj; a success sends the Base64
     * content stored in the session.
     */
    private void reportContent(IOException extractionError) {
        if (extractionError != null) {
            getViewState().onGetAugmentedRealityContentFailed(extractionError.getMessage(), null);
        } else {
            getViewState().onGetAugmentedRealityContentSuccess(SessionInformation.getSingleton().getAugmentedRealityBundleContent());
        }
    }

    /**
     * Example with base /base: entry "a/b.js" resolves to /base/a/b.js and passes, while "../x"
     * resolves to /x and fails.
     */
    private static boolean isWithinDirectory(File baseDir, String entryName) throws IOException {
        File target = new File(baseDir, entryName).getCanonicalFile();
        String basePath = baseDir.getPath();
        // Appending the separator stops a sibling such as /base2/f from matching the prefix /base.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getPath().startsWith(prefix);
    }

    /**
     * Public entry point; it must run before any callback so the shared fields are set.
     */
    public void getAugmentedRealityContent(AugmentedRealityContentInput input) {
        if (input == null) {
            // The same localized message is sent both as the plain message and inside an ErrorObj
            // with code "5".
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAugmentedRealityContentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        // Read before the request so the bundle-information callback can compare it with the
        // server's bundle ID.
        bundleID = SessionInformation.getSingleton().getAugmentedRealityBundleID();
        componentTag = input.getComponentTag();
        inputDictionary = input.getInputDictionary();

        // A null or empty endpoint falls back to the default.
        if (input.getEndPoint() == null || input.getEndPoint().equals("")) {
            endPoint = END_POINT_DEFAULT;
        } else {
            endPoint = input.getEndPoint();
        }

        // Written back so the input passed to the model carries the resolved endpoint.
        input.setEndPoint(endPoint);

        getAugmentedRealityBundleInformation(input);
    }

    @Override
    public void onGetAugmentedRealityBundleInformationEmpty(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAugmentedRealityContentEmpty(message, error);
    }

    @Override
    public void onGetAugmentedRealityBundleInformationFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAugmentedRealityContentFailed(message, error);
    }

    @Override
    public void onGetAugmentedRealityBundleInformationSuccess(Response<ResponseAugmentedRealityBundleInformation> response) {
        // Stored content is reused only when the stored ID is non-null, stored content exists and
        // the IDs match ignoring case, e.g. "AB12" and "ab12"; it is still re-extracted so the
        // current dictionary is applied.
        if (bundleID != null & SessionInformation.getSingleton().getAugmentedRealityBundleContent() != null && bundleID.equalsIgnoreCase(response.body().getBundleID())) {
            IOException extractionError = updateContent(SessionInformation.getSingleton().getAugmentedRealityBundleID(),
                    SessionInformation.getSingleton().getAugmentedRealityBundleContent(), inputDictionary);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            reportContent(extractionError);
        } else {
            // Otherwise the bundle object is fetched using the server's bundle and trackable IDs,
            // and loading stays shown until that request's callback.
            getAugmentedRealityObject(componentTag, inputDictionary, response.body().getBundleID(), response.body().getTrackableID());
        }
    }

    @Override
    public void onGetAugmentedRealityObjectFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAugmentedRealityContentFailed(message, error);
    }

    @Override
    public void onGetAugmentedRealityObjectSuccess(Response<ResponseAugmentedRealityObject> response) {
        // A null response skips extraction and reports success with null content.
        if (response != null) {
            // The downloaded Base64 file contents are unpacked and, on success, stored in the
            // session under this bundle ID.
            IOException extractionError = updateContent(bundleID, response.body().getFileContents(), inputDictionary);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }

            // updateContent has just stored the downloaded content, so the view receives that
            // content, or the error that stopped it.
            reportContent(extractionError);
        } else {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            getViewState().onGetAugmentedRealityContentSuccess(null);
        }
    }
}
