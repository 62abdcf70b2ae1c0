/*
 * Handles the user-info reply requested by FetchUserInfoTask. It copies the returned fields into
 * the UserProfile singleton, saves it, and then chains into UserService.loadVipRights with the
 * task's listener. As a result, the listener hears success only once the rights have loaded, and
 * it hears a failure from either step.
 */
package com.galtatec.fantasycam.network;

import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.UserInfoData;

class UserInfoCallback extends ResultCallback<BaseNetBean<UserInfoData>> {
    final FetchUserInfoTask task;

    UserInfoCallback(FetchUserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseNetBean<UserInfoData> userInfoDataBaseNetBean) {
        UserInfoData userInfoData = userInfoDataBaseNetBean.getData();
        // Fields are copied one by one, so sex and anything not listed here keep their earlier
        // values. A null data object throws at this point.
        UserProfile.getInstance().userId = userInfoData.getUserid();
        UserProfile.getInstance().name = userInfoData.getName();
        UserProfile.getInstance().qq = userInfoData.getQq();
        UserProfile.getInstance().telephone = userInfoData.getTelephone();
        UserProfile.getInstance().photo = userInfoData.getPhoto();
        UserProfile.getInstance().weixin = userInfoData.getWexin();
        UserProfile.getInstance().email = userInfoData.getEmail();
        UserProfile.getInstance().status = userInfoData.getStatus();
        UserProfile.getInstance().save();
        // once the profile is stored, refresh the VIP rights
        task.userService.loadVipRights(task.listener);
    }

    @Override
    public void onFailed(String code, String msg) {
        // Only the message is forwarded, and the server code is dropped.
        task.listener.onFailed(msg);
    }
}
