/*
 * Built from a team ID and an OTP, but the constructor keeps neither value.
 */
package app.otp.request;

public class OtpCredentials {
    public OtpCredentials(String teamId, String otp) {
    }
}
