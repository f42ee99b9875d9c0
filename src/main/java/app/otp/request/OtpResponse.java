package app.otp.request;

public class OtpResponse {
    public OtpResponse(Integer statusCode, String message) {
    }
}
