/*
 * Volley string request that posts an entered OTP, a team ID, a second OTP value and an encrypted
 * API key as a form body, and hands the raw response to the listener. The constructor's arguments
 * become the form fields when Volley calls getParams.
 */
package app.otp.request;

import com.elletia.lib_mworld.Keys;

import app.common.AesCipher;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class VerifyOtpRequest extends StringRequest {
    public final Integer otp;
    public final String teamId;
    public final String originalOtp;

    @Override
    public Map<String, String> getParams() {
        Map parm = new HashMap();
        // A null otp becomes the text "null" here, and string concatenation does the same for a
        // null teamId or originalOtp below.
        parm.put("sendotp", String.valueOf(otp));
        parm.put("sendteamid", teamId + "");
        parm.put("origonalOtp", originalOtp + "");
        String api_key_method = Keys.apiKey;
        String auth = null;
        try {
            // encrypt returns null on failure, and String.valueOf turns that into the text "null",
            // so apikey is never a null entry.
            auth = String.valueOf(new AesCipher().encrypt(api_key_method));
        } catch (Exception e) {

            e.printStackTrace();
        }

        parm.put("apikey", auth);
        return parm;
    }


    public VerifyOtpRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Integer otp, String teamId, String originalOtp) {
        super(method, url, listener, errorListener);
        this.otp = otp;
        this.teamId = teamId;
        this.originalOtp = originalOtp;
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }
}
