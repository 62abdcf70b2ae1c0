// Stand-in for Aliyun's one-tap phone login SDK (sign-in service, not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String s);

    void onTokenFailed(String s);
}
