/*
 * Handles the change-password button of a binding. It needs a UserService from UserManager and a
 * cached AccountDataEntity, then calls modifyPassword asynchronously with the cached session id
 * and the form's old and new passwords. A missing login, a network failure or an empty body each
 * become a GlobalMsgEvent toast.
 */
package com.zenritor.network.databinding;

import android.view.View;

import com.zenritor.network.bean.AccountBean;
import com.zenritor.network.komectinnet.bean.response.AccountDataEntity;
import com.zenritor.network.komectinnet.bean.response.ModifiPassResult;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.komectinnet.sdk.UserManager;
import com.zenritor.network.komectinnet.sdk.UserService;
import com.zenritor.network.utils.SimpleCacheUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the password form to the account server with the session of the cached account; the
 * answer (ModifiPassResult, whatever its recode) goes out on EventBus.
 */
public class AccountPresent {

    /**
     * The password form's confirm button; view gives the context the cached account is read with.
     */
    public void onModifyPassClick(View view, AccountBean account) {
        UserService userService = UserManager.getInstance().getUserService();
        // Returns quietly, with no message, when no user service exists.
        if (userService == null)
            return;
        AccountDataEntity data = (AccountDataEntity) SimpleCacheUtil.get(view.getContext())
                .getAsObject("cache_account_info");
        // No cached account is treated as not logged in.
        if (data == null) {
            new GlobalMsgEvent().setMsg("请先登录").send();
            return;
        }
        userService.modifyPassword(data.getSessionId(), account.getOldPsw(), account.getNewPsw())
                .enqueue(new Callback<ModifiPassResult>() {
                    @Override
                    public void onResponse(Call<ModifiPassResult> call, Response<ModifiPassResult> response) {
                        ModifiPassResult body = response.body();
                        if (body == null) {
                            new GlobalMsgEvent().setMsg("服务器响应异常").send();
                            return;
                        }
                        EventBus.getDefault().post(body);
                    }

                    @Override
                    public void onFailure(Call<ModifiPassResult> call, Throwable t) {
                        new GlobalMsgEvent().setMsg("服务器响应异常").send();
                    }
                });
    }
}
