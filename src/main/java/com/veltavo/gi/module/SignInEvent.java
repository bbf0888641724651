/*
 * Lists the sign-in clicks and outcomes that can be reported; getAll returns a new array in
 * declaration order.
 */
package com.veltavo.gi.module;

public enum SignInEvent {
    ForgotPasswordClicked,
    RestorePurchaseClicked,
    SignUpClicked,
    SignInFailure,
    SignInSuccess;

    public static SignInEvent[] getAll() {
        return new SignInEvent[]{ForgotPasswordClicked, RestorePurchaseClicked, SignUpClicked, SignInFailure, SignInSuccess};
    }
}
