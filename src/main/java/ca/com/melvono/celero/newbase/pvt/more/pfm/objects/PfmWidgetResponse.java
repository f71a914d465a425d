/*
 * Gson fills the nested shape from JSON: PfmWidgetListResult, then its list of PfmWidgetResult,
 * then each Url. The fields have no setters and are only set during parsing. A key missing from
 * the JSON leaves its level null, so callers must null-check every getter on the way down.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the money-manager widget service: one web address per requested widget.
 */
public class PfmWidgetResponse implements Serializable {

    @SerializedName("PfmWidgetListResult")
    private PfmWidgetListResult pfmWidgetListResult;

    public PfmWidgetListResult getPfmWidgetListResult() {
        return pfmWidgetListResult;
    }

    public static class PfmWidgetListResult implements Serializable {

        @SerializedName("PfmWidgetResult")
        private List<PfmWidgetResult> pfmWidgetResult;

        public List<PfmWidgetResult> getPfmWidgetResult() {
            return pfmWidgetResult;
        }
    }

    public static class PfmWidgetResult implements Serializable {

        @SerializedName("Url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
