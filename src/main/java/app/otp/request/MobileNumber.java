/*
 * Built from a number string, but the constructor stores nothing, so instances carry no data.
 */
package app.otp.request;

public class MobileNumber {
    public MobileNumber(String number) {
    }
}
