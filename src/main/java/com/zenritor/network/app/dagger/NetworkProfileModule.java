/*
 * Supplies the search, device, Wi-Fi cover, step, login, app info and account objects, each
 * through its no-arg constructor. The module holds no state, so the component builder can create
 * it on its own; @Singleton ties each result to the component, which calls each method at most
 * once and reuses the object.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.bean.AppInfo;
import com.zenritor.network.bean.LoginBean;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.databinding.AccountPresent;
import com.zenritor.network.databinding.DevicePresenter;
import com.zenritor.network.databinding.LoginPresenter;
import com.zenritor.network.databinding.SearchPresenter;
import com.zenritor.network.databinding.WifiCoverPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetworkProfileModule {

    @Provides
    @Singleton
    SearchProfile provideSearchProfile() {
        return new SearchProfile();
    }

    @Provides
    @Singleton
    SearchPresenter provideSearchPresenter() {
        return new SearchPresenter();
    }

    @Provides
    @Singleton
    DevicePresenter provideDevicePresenter() {
        return new DevicePresenter();
    }

    @Provides
    @Singleton
    WifiCoverPresenter provideWifiCoverPresenter() {
        return new WifiCoverPresenter();
    }

    @Provides
    @Singleton
    StepEntity provideStepEntity() {
        return new StepEntity();
    }

    @Provides
    @Singleton
    LoginBean provideLoginBean() {
        return new LoginBean();
    }

    @Provides
    @Singleton
    LoginPresenter provideLoginPresenter() {
        return new LoginPresenter();
    }

    @Provides
    @Singleton
    AppInfo provideAppInfo() {
        return new AppInfo();
    }

    @Provides
    @Singleton AccountPresent provideAccountPresent() {
        return new AccountPresent();
    }

}
