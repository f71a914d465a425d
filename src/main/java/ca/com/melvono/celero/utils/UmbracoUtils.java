/*
 * Builds content request inputs from Umbraco tags and reads back content results: inputs are keyed
 * by tag name, results are matched to an UmbracoEnum by content id, and helpers turn escaped line
 * breaks in returned text into real ones and test the last detail entry.
 */
package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.springframework.util.CollectionUtils;

import java.util.ArrayList;

public class UmbracoUtils {

    public static ContentInput createContentInput(int isActive, UmbracoEnum umbracoEnum, UmbracoEnum media) {
        // Delegates through the enums' tag names, so both enums must be non-null.
        return UmbracoUtils.createContentInput(isActive, umbracoEnum.getTagName(), media.getTagName());
    }

    public static ContentInput createContentInput(int isActive, String umbracoTag, String mediaTag) {
        // The media tag fills two constructor positions; the other optional fields stay null.
        return new ContentInput(isActive, null, null, umbracoTag, mediaTag, null, mediaTag);
    }

    public static ContentGroupInput createGroupContentInput(int isActive, UmbracoEnum umbracoTag) {
        return new ContentGroupInput(isActive, null, null, umbracoTag.getTagName(), null, null, null);
    }

    public static ResponseContent.ResponseContentResult getContentWithID(ArrayList<ResponseContent.ResponseContentResult> responseContentResults, UmbracoEnum umbracoEnum) {
        if (CollectionUtils.isEmpty(responseContentResults)) {
            return null;
        } else {
            for (ResponseContent.ResponseContentResult responseContentResult : responseContentResults) {
                // Case-insensitive; the first match in list order is returned, and null means no
                // match or an empty list.
                if (umbracoEnum.getTagName().equalsIgnoreCase(responseContentResult.getContentId())) {
                    return responseContentResult;
                }
            }
        }

        return null;
    }

    public static String formatContentBreaklines(String content) {
        String lineSeparator = System.getProperty("line.separator");
        // Replaces the two-character sequence backslash-n, not a real newline, with the platform
        // separator, so a\nb received as text becomes two lines.
        return content.replace("\\n", lineSeparator);
    }

    public static boolean hasUmbracoLastInDetails(ArrayList<Object> details, String umbracoTag){
        if (CollectionUtils.isEmpty(details) ){
            return false;
        }

        // Only the last element is checked; it must be an ObjectDetailValue for the cast to
        // succeed, and its text is compared ignoring case.
        ObjectDetailValue objectDetailValue = (ObjectDetailValue) details.get(details.size() - 1);
        if( objectDetailValue.getText().equalsIgnoreCase(umbracoTag)){
            return true;
        }

        return false;
    }

}
