/*
 * Turns the replies and Volley errors of the send-OTP and verify-OTP requests into OtpResponse or
 * TeamToken events on the default EventBus, where the login screen picks them up. parse reads a
 * JSON reply body, and failure reads a Volley error; both produce an OtpResponse. Beside that, it
 * clears the fingerprint-login flag through PreferenceHelper and shows messages in a snackbar.
 */
package app.common;

import android.view.View;

import com.android.volley.VolleyError;
import com.elletia.leavemanagement.MyApp;
import com.elletia.lib_mworld.Keys;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.otp.request.OtpResponse;
import app.otp.request.TeamToken;

// The app's helper for the OTP replies, fingerprint login and messages; the screen hears the replies on EventBus
public class LoginHelper {

    // Reply to the send-OTP request: OtpResponse, status 200 when the OTP was sent
    public static void onSendOtpReply(String teamId, String response) {
        EventBus.getDefault().post(parse(response));
    }

    public static void onSendOtpError(VolleyError error) {
        EventBus.getDefault().post(failure(error));
    }

    // Reply to the verify-OTP request: TeamToken when the OTP was right, else OtpResponse
    public static void onVerifyOtpReply(String teamId, String response) {
        OtpResponse reply = parse(response);
        // Only a parsed status of exactly 200 yields a TeamToken for the given team. A wrong OTP,
        // any other status, or an unreadable body (status 0) posts the OtpResponse instead.
        EventBus.getDefault().post(reply.statusCode == 200 ? new TeamToken(teamId) : reply);
    }

    public static void onVerifyOtpError(VolleyError error) {
        EventBus.getDefault().post(failure(error));
    }

    // Turns fingerprint login off
    public static void disableFingerprintLogin() {
        PreferenceHelper.setString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", Keys.boolFalse);
    }

    public static void showMessage(View view, String message) {
        // Indefinite length keeps the message up until it is dismissed, and the OK action's
        // listener is handed the snackbar itself.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    public static OtpResponse parse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            // For example, {"status":200,"message":"sent"} becomes (200, "sent"). A body that is
            // not JSON, or that lacks either key, lands in the catch.
            return new OtpResponse(reply.getInt("status"), reply.getString("message"));
        } catch (JSONException e) {
            // Status 0 marks an unreadable reply, and the raw body becomes the message so the
            // screen still has text to show.
            return new OtpResponse(0, response);
        }
    }

    public static OtpResponse failure(VolleyError error) {
        // With no HTTP reply (networkResponse null) the status is 0, the same code parse uses for
        // an unreadable body.
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        // getMessage can be null, so toString is used then and the message is never null.
        return new OtpResponse(statusCode, error.getMessage() != null ? error.getMessage() : error.toString());
    }
}
