/*
 * Runnable started on a new thread by UserService.fetchUserInfo: it requests user info under code
 * "10004" with an empty path and body, hands the reply to UserInfoCallback, and reports any
 * exception thrown while sending as the network error.
 */
package com.galtatec.fantasycam.network;

import com.galtatec.fantasycam.R;

class FetchUserInfoTask implements Runnable {
    final UserService userService;
    final UserService.LoadCallback listener;

    FetchUserInfoTask(UserService userService, UserService.LoadCallback callback) {
        this.userService = userService;
        this.listener = callback;
    }

    @Override
    public void run() {
        try {
            ApiClient.requestOptionalPath(this.userService.context, "10004", "", "", new UserInfoCallback(this));
        } catch (Exception e) {
            listener.onFailed(this.userService.context.getString(R.string.network_error));
        }
    }
}
