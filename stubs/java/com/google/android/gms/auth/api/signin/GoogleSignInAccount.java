// Stand-in for Google Sign-In (com.google.android.gms.auth, not served): the signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** Null when the options asked for no id token. */
    public String getIdToken() {
        return idToken;
    }
}
