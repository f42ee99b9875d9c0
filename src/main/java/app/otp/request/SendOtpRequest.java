/*
 * Volley string request that posts a team ID, a mobile number and an encrypted API key as a form
 * body, and passes the response string to the given listener.
 */
package app.otp.request;

import com.elletia.lib_mworld.Keys;

import app.common.AesCipher;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SendOtpRequest extends StringRequest {
    public final String teamId;
    public final String mobileNo;

    public SendOtpRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String teamId, String mobileNo) {
        super(method, url, listener, errorListener);
        this.teamId = teamId;
        this.mobileNo = mobileNo;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Declares the form encoding that matches the body Volley builds from getParams.
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("teamid", teamId);
        map.put("mobileno", mobileNo);
        // The key is encrypted again on every call with a random IV, so the value differs each
        // time. If encryption fails, this entry is null.
        map.put("apikey", new AesCipher().encrypt(Keys.apiKey));
        return map;
    }
}
