/*
 * Immutable holder for one encoded video snapshot and the id of the stream it came from, turned
 * into a JSON object for the web page.
 */
package com.ralderel.sdk.module.call.session;

import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotPayload {

  public final String base64Data;
  public final String mimeType;
  public final String streamId;

  public SnapshotPayload(String base64Data, String mimeType, String streamId) {
    this.base64Data = base64Data;
    this.mimeType = mimeType;
    this.streamId = streamId;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("base64Data", this.base64Data);
      json.put("mimeType", this.mimeType);
      json.put("streamId", this.streamId);
      return json;
    } catch (JSONException e) {
      // Checked JSON errors are rethrown unchecked, so callers need no try block.
      throw new IllegalArgumentException("No valid event!?!", e);
    }
  }
}
