/*
 * Immutable holder for a single token string, which may be null.
 */
package app.otp.request;

public class TeamToken {
    public final String token;

    public TeamToken(String token) {
        this.token = token;
    }
}
