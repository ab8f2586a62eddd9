/*
 * Password change screen: a fresh AccountBean and the injected AccountPresent are bound to the
 * layout, and the outcome arrives as a ModifiPassResult event. Code 200 closes the screen; any
 * other code shows the returned message in a toast.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.bean.AccountBean;
import com.zenritor.network.databinding.AccountPresent;
import com.zenritor.network.databinding.ActivityNwChangePswBinding;
import com.zenritor.network.komectinnet.bean.response.ModifiPassResult;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifiPassActivity extends BasicActivity implements View.OnFocusChangeListener {
    private static final String TAG = "ModifiPassActivity";
    private static final String pattern = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,20}$ ";
    private ActivityNwChangePswBinding binding;
    private AccountBean account;
    @Inject AccountPresent accountPresent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setPresenter, so the presenter that gets bound is the injected one
        // rather than null.
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_change_psw);
        bindTopBar(binding.topBar);
        // Each creation starts with an empty account object, which is also kept in the account
        // field.
        binding.setAccount(account = new AccountBean());
        binding.setPresenter(accountPresent);
    }

    /**
     * Handled on the main thread, where finish and the toast must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePassword(ModifiPassResult result) {
        if (result.getRecode() == 200) {//修改成功
            finish();
        } else {
            Toast.makeText(this,result.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Focus changes are only logged with the view id.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        Log.d(TAG, "onFocusChange: " + v.getId());
    }

}
