/*
 * Maps a content reply from the server: the envelope inherited from ResponseObject plus a "Result"
 * object that describes one content item with a title, description, link, HTML and plain-text
 * bodies, and an image. The item holds a ContentImage, which holds a ContentImageUrl with two
 * image addresses. To reach an image, a caller goes result, then contentImage, then url, then
 * large or portrait, and any step is null when the JSON lacks that key. The three nested classes
 * are static, so each can be built without a ResponseContent instance.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseContent extends ResponseObject implements Serializable {

    /**
     * Java serialization compares this value when reading a stored instance; changing it makes
     * earlier serialized ResponseContent objects fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -2561900403411110062L;

    /**
     * Gson binds the JSON key "Result" through the annotation, so the Java name can be renamed but
     * the string must match the server's key; the field stays null when the key is absent.
     */
    @SerializedName("Result")
    private ResponseContentResult result;

    /**
     * Passes the envelope values up to ResponseObject and keeps result; status, message, progress
     * and headers are not set by this constructor and stay null until a setter fills them.
     */
    public ResponseContent(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseContentResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseContentResult getResult() {
        return result;
    }

    public void setResult(ResponseContentResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result; the envelope fields from ResponseObject are left out of this
        // text.
        return "ResponseContent{" +
                "result=" + result +
                '}';
    }

    /**
     * Gson fills it from "Result"; static, as the app also builds placeholder campaigns from it.
     */
    public static class ResponseContentResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -2660267148591299319L;

        @SerializedName("ContentId")
        private String contentId;
        @SerializedName("Title")
        private String title;
        @SerializedName("Description")
        private String description;
        @SerializedName("Link")
        private String link;
        /**
         * The HTML and plain-text bodies arrive under separate keys and neither is derived from
         * the other here, so one can be set while the other is null.
         */
        @SerializedName("ValueAsHtml")
        private String valueAsHtml;
        @SerializedName("ValueAsText")
        private String valueAsText;
        /**
         * Nested object rather than a flat URL, so an item with no image leaves this null and
         * every read of the image address must check it first.
         */
        @SerializedName("ContentImage")
        private ContentImage contentImage;

        /**
         * Hands the extended properties to ResponseResultObject and stores every other argument as
         * passed, with no checks, so null or empty strings are kept unchanged.
         */
        public ResponseContentResult(List<ExtendedPropertie> extendedProperties, String contentId, String title, String description, String link, String valueAsHtml, String valueAsText, ContentImage contentImage) {
            super(extendedProperties);
            this.contentId = contentId;
            this.title = title;
            this.description = description;
            this.link = link;
            this.valueAsHtml = valueAsHtml;
            this.valueAsText = valueAsText;
            this.contentImage = contentImage;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getValueAsHtml() {
            return valueAsHtml;
        }

        public void setValueAsHtml(String valueAsHtml) {
            this.valueAsHtml = valueAsHtml;
        }

        public String getValueAsText() {
            return valueAsText;
        }

        public void setValueAsText(String valueAsText) {
            this.valueAsText = valueAsText;
        }

        public ContentImage getContentImage() {
            return contentImage;
        }

        public void setContentImage(ContentImage contentImage) {
            this.contentImage = contentImage;
        }

        @Override
        public String toString() {
            // Lists every field of the item, including both body texts, but leaves out the
            // inherited extended properties.
            return "ResponseContentResult{" +
                    "contentId=" + contentId +
                    ", title=" + title +
                    ", description=" + description +
                    ", link=" + link +
                    ", valueAsHtml=" + valueAsHtml +
                    ", valueAsText=" + valueAsText +
                    ", contentImage=" + contentImage +
                    '}';
        }
    }

    /**
     * Image of a content item: Url holds the address of each rendition.
     */
    public static class ContentImage implements Serializable {

        private static final long serialVersionUID = -1954412368870334712L;

        /**
         * Read as an object, not a string: the "Url" key holds the addresses of the image
         * renditions, parsed into ContentImageUrl.
         */
        @SerializedName("Url")
        private ContentImageUrl url;

        public ContentImage(ContentImageUrl url) {
            this.url = url;
        }

        public ContentImageUrl getUrl() {
            return url;
        }

        public void setUrl(ContentImageUrl url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "ContentImage{" +
                    "url=" + url +
                    '}';
        }
    }

    /**
     * Holds the two image addresses read from "Large" and "Portrait"; it has no setters, so once
     * built or parsed its values change only by building a new instance.
     */
    public static class ContentImageUrl implements Serializable {

        private static final long serialVersionUID = 3386931417204471375L;

        @SerializedName("Large")
        private String large;
        @SerializedName("Portrait")
        private String portrait;

        /**
         * Stores both addresses as given; either may be null, and nothing falls back from one to
         * the other.
         */
        public ContentImageUrl(String large, String portrait) {
            this.large = large;
            this.portrait = portrait;
        }

        public String getLarge() {
            return large;
        }

        public String getPortrait() {
            return portrait;
        }

        @Override
        public String toString() {
            // Wraps each address in single quotes, so a null address prints as 'null' and an empty
            // one as ''.
            return "ContentImageUrl{" +
                    "large='" + large + '\'' +
                    ", portrait='" + portrait + '\'' +
                    '}';
        }
    }
}
