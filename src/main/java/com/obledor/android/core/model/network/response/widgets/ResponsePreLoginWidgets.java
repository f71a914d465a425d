/*
 * Models the widget list served before login, as Gson maps it from JSON. The common response
 * fields go to ResponseObject. The "Result" key holds a ResponsePreLoginWidgetsResult with the
 * "Widgets" list, a separate "Count" value, and extended properties kept by ResponseResultObject.
 */
package com.obledor.android.core.model.network.response.widgets;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePreLoginWidgets extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 3921726086156412474L;
    @SerializedName("Result")
    private ResponsePreLoginWidgetsResult result;


    /**
     * Passes the shared fields up to ResponseObject and stores the result reference unchanged.
     */
    public ResponsePreLoginWidgets(ErrorObj errors, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String action, ResponsePreLoginWidgetsResult result) {
        super(errors, apiMessages, success, metaInfo, action);
        this.result = result;
    }

    public ResponsePreLoginWidgetsResult getResult() {
        return result;
    }

    public void setResult(ResponsePreLoginWidgetsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePreLoginWidgets{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ResponsePreLoginWidgets instance.
     */
    public class ResponsePreLoginWidgetsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 2587466022342146620L;
        @SerializedName("Widgets")
        private List<PreLoginWidgets> widgets = new ArrayList<>();

        /**
         * Count is stored apart from the list, and nothing here ties it to widgets.size(); a reply
         * with three widgets and Count 5 is kept as it is. Being an Integer, it can also be null.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * The widgets argument replaces the default empty list, so a null argument leaves widgets
         * null.
         */
        public ResponsePreLoginWidgetsResult(List<ExtendedPropertie> extendedProperties, List<PreLoginWidgets> widgets, Integer count) {
            super(extendedProperties);
            this.widgets = widgets;
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public List<PreLoginWidgets> getWidgets() {
            return widgets;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setWidgets(List<PreLoginWidgets> widgets) {
            this.widgets = widgets;
        }

        @Override
        public String toString() {
            // Lists each widget through that widget's own toString, then the count.
            return "ResponsePreLoginWidgetsResult{" +
                    "widgets=" + widgets +
                    ", count=" + count +
                    '}';
        }
    }
}
