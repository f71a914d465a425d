/*
 * Describes one quick action by id, name, on/off state and a payload of any type, and is mapped to
 * JSON keys of the same names through Gson annotations.
 */
package com.obledor.android.core.model.network.objects.quickActions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuickAction implements Serializable {

    @SerializedName("quickActionId")
    Integer quickActionId;

    @SerializedName("quickActionName")
    String quickActionName;

    @SerializedName("quickActionState")
    Boolean quickActionState;

    /**
     * Typed as Object, so callers must cast it to whatever they stored; when Gson fills it from
     * JSON it holds generic values such as maps, lists, strings or doubles.
     */
    @SerializedName("quickActionObject")
    Object quickActionObject;


    public QuickAction(Integer quickActionId, String quickActionName, Boolean quickActionState, Object quickActionObject) {
        this.quickActionId = quickActionId;
        this.quickActionName = quickActionName;
        this.quickActionState = quickActionState;
        this.quickActionObject = quickActionObject;
    }

    /**
     * Shorter form for actions created without a state: the state starts as false rather than
     * null.
     */
    public QuickAction(Integer quickActionId, String quickActionName, Object quickActionObject) {
        this.quickActionId = quickActionId;
        this.quickActionName = quickActionName;
        this.quickActionState =false;
        this.quickActionObject = quickActionObject;
    }

    public Integer getQuickActionId() {
        return quickActionId;
    }

    public void setQuickActionId(Integer quickActionId) {
        this.quickActionId = quickActionId;
    }

    public String getQuickActionName() {
        return quickActionName;
    }

    public void setQuickActionName(String quickActionName) {
        this.quickActionName = quickActionName;
    }

    public Boolean getQuickActionState() {
        return quickActionState;
    }

    public void setQuickActionState(Boolean quickActionState) {
        this.quickActionState = quickActionState;
    }

    public Object getQuickActionObject() {
        return quickActionObject;
    }

    public void setQuickActionObject(Object quickActionObject) {
        this.quickActionObject = quickActionObject;
    }
}
