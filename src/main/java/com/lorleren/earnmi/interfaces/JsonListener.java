/*
 * Callback that receives a response body as a JSONObject and may throw JSONException.
 */
package com.lorleren.earnmi.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonListener {
    void onHttpSuccess(JSONObject jsonBody) throws JSONException;
}
