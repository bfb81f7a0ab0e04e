// Stand-in for Volley's JsonArrayRequest (method, url, body, response listener, error listener).
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;

public class JsonArrayRequest extends Request<JSONArray> {
    public JsonArrayRequest(int method, String url, JSONArray body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // The body and listener are dropped.
        super(method, url, errorListener);
    }
}
