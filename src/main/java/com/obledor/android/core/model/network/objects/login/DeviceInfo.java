/*
 * Describes the current device in two ways: through Gson using the key constants, or through
 * jsonSerializable, which writes the same five keys by hand with org.json.
 * createDeviceInfoFromSession fills every field from ConfigData and DeviceIdentificationUtils, so
 * the result reflects whatever those sources hold at call time. The class is not Serializable,
 * unlike the other login models.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONObject;

/**
 * This class defines the object model for DeviceInfo.
 */
@SuppressWarnings("unused")
public class DeviceInfo {

  /**
   * These constants serve both the SerializedName annotations and jsonSerializable. Renaming one
   * therefore changes the key in both the Gson output and the hand-built output.
   */
  private static final String DEVICE_ID_KEY = "DeviceId";
  private static final String DEVICE_FAMILY_KEY = "DeviceFamily";
  private static final String DEVICE_MODEL_KEY = "DeviceModel";
  private static final String PUSH_TOKEN = "PushToken";
  private static final String DEVICE_APPLICATION = "DeviceApplication";

  @SerializedName(DEVICE_ID_KEY)
  private String deviceId;
  @SerializedName(DEVICE_MODEL_KEY)
  private String deviceModel;
  @SerializedName(DEVICE_FAMILY_KEY)
  private Integer deviceFamily;
  @SerializedName(PUSH_TOKEN)
  private String pushToken;
  @SerializedName(DEVICE_APPLICATION)
  private String deviceApplication;

  /**
   * This constructor leaves deviceApplication null until setDeviceApplication is called. The
   * five-argument form sets it directly.
   */
  public DeviceInfo(String deviceId, String deviceModel, Integer deviceFamily, String pushToken) {
    this.deviceId = deviceId;
    this.deviceModel = deviceModel;
    this.deviceFamily = deviceFamily;
    this.pushToken = pushToken;
  }

  public DeviceInfo(String deviceId, String deviceModel, Integer deviceFamily, String pushToken, String deviceApplication) {
    this.deviceId = deviceId;
    this.deviceModel = deviceModel;
    this.deviceFamily = deviceFamily;
    this.pushToken = pushToken;
    this.deviceApplication = deviceApplication;
  }

  public String getDeviceApplication() {
    return deviceApplication;
  }

  public Integer getDeviceFamily() {
    return deviceFamily;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public String getPushToken() {
    return pushToken;
  }

  /**
   * Builds the JSON with org.json instead of Gson, passing each key through JSONUtils.jsonPut. How
   * jsonPut treats null values decides whether unset fields appear in the string. The result is a
   * compact string whose key order JSONObject does not fix.
   */
  public String jsonSerializable() {
    JSONObject jsonObject = new JSONObject();
    JSONUtils.jsonPut(jsonObject, DEVICE_ID_KEY, deviceId);
    JSONUtils.jsonPut(jsonObject, DEVICE_FAMILY_KEY, deviceFamily);
    JSONUtils.jsonPut(jsonObject, DEVICE_MODEL_KEY, deviceModel);
    JSONUtils.jsonPut(jsonObject, PUSH_TOKEN, pushToken);
    JSONUtils.jsonPut(jsonObject, DEVICE_APPLICATION, deviceApplication);
    return jsonObject.toString();
  }

  public void setDeviceApplication(String deviceApplication) {
    this.deviceApplication = deviceApplication;
  }

  public void setDeviceFamily(Integer deviceFamily) {
    this.deviceFamily = deviceFamily;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public void setPushToken(String pushToken) {
    this.pushToken = pushToken;
  }

  /**
   * Uses a fixed family value of Integer.valueOf(1) for every instance built here. The model comes
   * from getDeviceName and the application field from getDeviceType. Each call reads the stored
   * device id and push token afresh, so it returns a new object.
   */
  public static DeviceInfo createDeviceInfoFromSession() {
    return new DeviceInfo(ConfigData.getDeviceId(),
        DeviceIdentificationUtils.getDeviceName(),
        Integer.valueOf(1),
        ConfigData.getSyncPushToken(),
        DeviceIdentificationUtils.getDeviceType());
  }

  @Override
  public String toString() {
    return "DeviceInfo{" +
        "deviceId='" + deviceId + '\'' +
        ", deviceModel='" + deviceModel + '\'' +
        ", deviceFamily=" + deviceFamily +
        ", pushToken='" + pushToken + '\'' +
        ", deviceApplication='" + deviceApplication + '\'' +
        '}';
  }
}
