/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by a
 * package registry. Plain local behaviour so that the app code runs; no push server is contacted.
 */
package com.tencent.android.tpush;

/** Outcome of a registration: the device token and the bound account. */
public class XGPushRegisterResult {
    private final String token;
    private final String account;

    public XGPushRegisterResult(String token, String account) {
        this.token = token;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
