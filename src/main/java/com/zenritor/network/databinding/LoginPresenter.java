/*
 * Checks a phone number and, for login, sends it with the password through the UserService
 * obtained from UserManager, reporting problems as GlobalMsgEvent messages. A non-null login body
 * is broadcast through its own send. If its recode is 200 and it carries data, that data is then
 * stored in the SimpleCacheUtil given by setCacheUtil, which must be set before such a response
 * arrives. onGetCode runs the same two checks and then stops.
 */
package com.zenritor.network.databinding;

import com.zenritor.network.bean.LoginBean;
import com.zenritor.network.komectinnet.bean.response.AccountDataEntity;
import com.zenritor.network.komectinnet.bean.response.LoginResult;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.komectinnet.sdk.UserManager;
import com.zenritor.network.komectinnet.sdk.UserService;
import com.zenritor.network.komectinnet.utils.StringUtil;
import com.zenritor.network.utils.SimpleCacheUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {
    private SimpleCacheUtil cacheUtil;
    public SimpleCacheUtil getCacheUtil() {
        return cacheUtil;
    }

    public void setCacheUtil(SimpleCacheUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }
    public void onLoginClick(LoginBean bean){
        UserService userService= UserManager.getInstance().getUserService();
        if (userService==null)
            return;
        if (!StringUtil.isMobile(bean.getPhone())){
            new GlobalMsgEvent().setMsg("请输入正确的手机号").send();
            return;
        }
        // The callback runs after the request finishes. A null body and a transport failure
        // produce the same message, so the user cannot tell them apart.
        userService.login(bean.getPhone(),bean.getPassword(),"3").enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {

                LoginResult body =response.body();
                if (body==null){
                    new GlobalMsgEvent().setMsg("服务器响应异常").send();
                    return;
                }
                // Broadcast before the recode check, so listeners also see failed logins, not only
                // successful ones.
                body.send();
                if (body.getRecode()==200&&body.getData()!=null){
                    saveAccountInfo(body.getData());
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                new GlobalMsgEvent().setMsg("服务器响应异常").send();
            }
        });
    }

    public void onGetCode(LoginBean bean){
        UserService userService= UserManager.getInstance().getUserService();
        if (userService==null)
            return;
        if (!StringUtil.isMobile(bean.getPhone())){
            new GlobalMsgEvent().setMsg("请输入正确的手机号").send();
            return;
        }
    }

    private void saveAccountInfo(AccountDataEntity data) {
        cacheUtil.put("cache_account_info",data);
    }
}
