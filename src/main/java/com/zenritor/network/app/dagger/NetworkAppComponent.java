/*
 * Declares the app-wide injection component and keeps one lazily built instance of it. getInstance
 * builds the component on first use with a NetWorkAppModule wrapping the given Context, and each
 * later call returns that same object, so all screens share its scoped singletons. Each inject
 * overload takes one activity, fragment, adapter or the application and fills its injectable
 * fields from the two listed modules.
 */
package com.zenritor.network.app.dagger;

import android.content.Context;

import com.zenritor.network.app.NetWorkApp;
import com.zenritor.network.app.activity.AccessPointActivity;
import com.zenritor.network.app.activity.ChooseFamilyActivity;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.FamilySearchActivity;
import com.zenritor.network.app.activity.LoginActivity;
import com.zenritor.network.app.activity.MainActivity;
import com.zenritor.network.app.activity.ModifiPassActivity;
import com.zenritor.network.app.activity.NetworkRecordActivity;
import com.zenritor.network.app.activity.NetworkRecordSearchActivity;
import com.zenritor.network.app.activity.NetworkSplashActivity;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.SettingActivity;
import com.zenritor.network.app.activity.UserInfoActivity;
import com.zenritor.network.app.adapter.FamilyAdapter;
import com.zenritor.network.app.adapter.ListDropDownAdapter;
import com.zenritor.network.app.adapter.NetworkRecordAdapter;
import com.zenritor.network.app.adapter.SearchHistoryAdapter;
import com.zenritor.network.app.fragment.NetworkRecordFragment;
import com.zenritor.network.app.fragment.NewDeviceFragment;
import com.zenritor.network.app.fragment.PostInstallFragment;
import com.zenritor.network.app.fragment.PostInstallNoRoomFragment;
import com.zenritor.network.app.fragment.ProjectDesignFragment;
import com.zenritor.network.app.fragment.QueryConditionFragment;
import com.zenritor.network.app.fragment.QueryFamilyListFragment;
import com.zenritor.network.app.fragment.QueryRecordListFragment;
import com.zenritor.network.app.fragment.SimpProjectDesignFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 *
 * Application级别的中间组件。
 * 当变量声明了 {@code @Inject},就会去搜寻对应{@code @Module}标记的provides方法。
 * 同时，标识了{@code @Singleton}的provides方法会和当前Component绑定生命周期。
 */
@Singleton
@Component(modules = {NetWorkAppModule.class, NetworkProfileModule.class})
public abstract class NetworkAppComponent {

    // Holds the single component for the process; it is set on the first getInstance call and is
    // not reset anywhere in this class.
    private static NetworkAppComponent sComponent;
    // Only the Context from the first call is used: once sComponent is set, later calls skip the
    // builder, so a different Context passed then has no effect.
    public static NetworkAppComponent getInstance(Context context) {
        if (sComponent == null) {
            // Both modules are set here; build would create the NetworkProfileModule itself if it
            // were left out, but the NetWorkAppModule is required.
            sComponent = DaggerNetworkAppComponent.builder()
                    .netWorkAppModule(new NetWorkAppModule(context))
                    .networkProfileModule(new NetworkProfileModule())
                    .build();
        }
        return sComponent;
    }

    // Overloads are chosen by the argument's compile-time type, so each class must call inject
    // with a reference of its own type; a subclass passed as one of these types gets only that
    // type's fields filled.
    public abstract void inject(NetWorkApp netWorkApp);

    public abstract void inject(MainActivity mainActivity);

    public abstract void inject(AccessPointActivity accessPointActivity);

    public abstract void inject(OrderInfoActivity orderInfoActivity);

    public abstract void inject(ChooseFamilyActivity chooseFamilyActivity);

    public abstract void inject(PreInstallTestActivity preInstallTestActivity);

    public abstract void inject(PreInstallNoRoomActivity preInstallNoRoomActivity);

    public abstract void inject(DeviceAddActivity deviceAddActivity);

    public abstract void inject(FamilySearchActivity familySearchActivity);

    // QueryConditionFragment and the other search screens share one SearchProfile from this
    // component.
    public abstract void inject(QueryConditionFragment queryConditionFragment);

    public abstract void inject(SearchHistoryAdapter searchHistoryAdapter);

    public abstract void inject(FamilyAdapter familyAdapter);

    public abstract void inject(ListDropDownAdapter listDropDownAdapter);

    public abstract void inject(QueryFamilyListFragment queryFamilyListFragment);

    public abstract void inject(ProjectDesignActivity projectDesignActivity);

    public abstract void inject(NetworkRecordActivity networkRecordActivity);

    public abstract void inject(NetworkRecordFragment networkRecordFragment);

    public abstract void inject(NetworkRecordAdapter networkRecordAdapter);

    public abstract void inject(NetworkRecordSearchActivity networkRecordSearchActivity);

    public abstract void inject(QueryRecordListFragment queryRecordListFragment);

    public abstract void inject(PostInstallFragment postInstallFragment);

    public abstract void inject(PostInstallNoRoomFragment postInstallNoRoomFragment);

    public abstract void inject(ProjectDesignFragment projectDesignFragment);

    public abstract void inject(SimpProjectDesignFragment simpProjectDesignFragment);

    public abstract void inject(NewDeviceFragment newDeviceFragment);

    public abstract void inject(NetworkTestActivity networkTestActivity);

    public abstract void inject(LoginActivity loginActivity);

    public abstract void inject(UserInfoActivity userInfoActivity);

    public abstract void inject(NetworkSplashActivity splashActivity);

    public abstract void inject(SettingActivity settingActivity);

    public abstract void inject(ModifiPassActivity modifiPassActivity);
}
