package app.otp.request;

public class TeamToken {
    public TeamToken(String token) {
    }
}
