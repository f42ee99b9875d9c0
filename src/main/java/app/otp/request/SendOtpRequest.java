package app.otp.request;

import com.elletia.lib_mworld.Keys;

import app.common.AesCipher;

import d.b.b.p;
import d.b.b.v.i_2;

import java.util.HashMap;
import java.util.Map;

public final class SendOtpRequest extends i_2 {
    public final String teamId;
    public final String mobileNo;

    public SendOtpRequest(int method, String url, p.b_2 listener, p.a_2 errorListener, String teamId, String mobileNo) {
        super(method, url, listener, errorListener);
        this.teamId = teamId;
        this.mobileNo = mobileNo;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> map = new HashMap<>();
        map.put("teamid", teamId);
        map.put("mobileno", mobileNo);
        map.put("apikey", new AesCipher().encrypt(Keys.apiKey));
        return map;
    }
}
