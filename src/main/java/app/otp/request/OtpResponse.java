/*
 * Immutable pair of a status code and a message, either of which may be null.
 */
package app.otp.request;

public class OtpResponse {
    public final Integer statusCode;
    public final String message;

    public OtpResponse(Integer statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
