/*
 * Stand-in for the com.goushi OtpView widget's completion callback (not served by any registry).
 */
package com.goushi;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
