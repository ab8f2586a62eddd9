/*
 * Builds the object graph for NetworkAppComponent: initialize wraps each module factory in a
 * ScopedProvider so every bean and presenter is created once and then cached, and hands those
 * providers to per-class MembersInjectors. Each inject overload either delegates to the matching
 * injector, which fills the target's fields from the shared providers, or to a no-op injector that
 * sets nothing. Because several injectors receive the same provider, ChooseFamilyActivity,
 * PreInstallTestActivity, PostInstallFragment and the design fragments all see one StepEntity and
 * one SimpleCacheUtil per component. Instances come only from Builder.build, which needs a
 * NetWorkAppModule.
 */
package com.zenritor.network.app.dagger;

import com.zenritor.network.app.NetWorkApp;
import com.zenritor.network.app.activity.AccessPointActivity;
import com.zenritor.network.app.activity.ChooseFamilyActivity;
import com.zenritor.network.app.activity.ChooseFamilyActivity_MembersInjector;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.FamilySearchActivity;
import com.zenritor.network.app.activity.FamilySearchActivity_MembersInjector;
import com.zenritor.network.app.activity.LoginActivity;
import com.zenritor.network.app.activity.LoginActivity_MembersInjector;
import com.zenritor.network.app.activity.MainActivity;
import com.zenritor.network.app.activity.ModifiPassActivity;
import com.zenritor.network.app.activity.ModifiPassActivity_MembersInjector;
import com.zenritor.network.app.activity.NetworkRecordActivity;
import com.zenritor.network.app.activity.NetworkRecordSearchActivity;
import com.zenritor.network.app.activity.NetworkRecordSearchActivity_MembersInjector;
import com.zenritor.network.app.activity.NetworkSplashActivity;
import com.zenritor.network.app.activity.NetworkSplashActivity_MembersInjector;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity_MembersInjector;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.activity.PreInstallTestActivity_MembersInjector;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.SettingActivity;
import com.zenritor.network.app.activity.SettingActivity_MembersInjector;
import com.zenritor.network.app.activity.UserInfoActivity;
import com.zenritor.network.app.activity.UserInfoActivity_MembersInjector;
import com.zenritor.network.app.adapter.FamilyAdapter;
import com.zenritor.network.app.adapter.ListDropDownAdapter;
import com.zenritor.network.app.adapter.NetworkRecordAdapter;
import com.zenritor.network.app.adapter.SearchHistoryAdapter;
import com.zenritor.network.app.fragment.NetworkRecordFragment;
import com.zenritor.network.app.fragment.NewDeviceFragment;
import com.zenritor.network.app.fragment.NewDeviceFragment_MembersInjector;
import com.zenritor.network.app.fragment.PostInstallFragment;
import com.zenritor.network.app.fragment.PostInstallFragment_MembersInjector;
import com.zenritor.network.app.fragment.PostInstallNoRoomFragment;
import com.zenritor.network.app.fragment.PostInstallNoRoomFragment_MembersInjector;
import com.zenritor.network.app.fragment.ProjectDesignFragment;
import com.zenritor.network.app.fragment.ProjectDesignFragment_MembersInjector;
import com.zenritor.network.app.fragment.QueryConditionFragment;
import com.zenritor.network.app.fragment.QueryConditionFragment_MembersInjector;
import com.zenritor.network.app.fragment.QueryFamilyListFragment;
import com.zenritor.network.app.fragment.QueryFamilyListFragment_MembersInjector;
import com.zenritor.network.app.fragment.QueryRecordListFragment;
import com.zenritor.network.app.fragment.QueryRecordListFragment_MembersInjector;
import com.zenritor.network.app.fragment.SimpProjectDesignFragment;
import com.zenritor.network.app.fragment.SimpProjectDesignFragment_MembersInjector;
import com.zenritor.network.bean.AppInfo;
import com.zenritor.network.bean.LoginBean;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.databinding.AccountPresent;
import com.zenritor.network.databinding.DevicePresenter;
import com.zenritor.network.databinding.LoginPresenter;
import com.zenritor.network.databinding.SearchPresenter;
import com.zenritor.network.databinding.WifiCoverPresenter;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNetworkAppComponent extends NetworkAppComponent {
  /**
   * Injectors for the classes that have fields to fill; each is assigned once in initialize and
   * reused for every inject call of its type.
   */
  private MembersInjector<ChooseFamilyActivity> chooseFamilyActivityMembersInjector;
  /**
   * Scoped providers: the first get() calls the module method and later calls return that same
   * object, so these fields act as the component's shared singletons.
   */
  private Provider<StepEntity> provideStepEntityProvider;
  private Provider<SimpleCacheUtil> provideSimpleCacheUtilProvider;
  private Provider<WifiCoverPresenter> provideWifiCoverPresenterProvider;
  private MembersInjector<PreInstallTestActivity> preInstallTestActivityMembersInjector;
  private MembersInjector<PreInstallNoRoomActivity> preInstallNoRoomActivityMembersInjector;
  private Provider<SearchProfile> provideSearchProfileProvider;
  private MembersInjector<FamilySearchActivity> familySearchActivityMembersInjector;
  private MembersInjector<QueryConditionFragment> queryConditionFragmentMembersInjector;
  private Provider<SearchPresenter> provideSearchPresenterProvider;
  private MembersInjector<QueryFamilyListFragment> queryFamilyListFragmentMembersInjector;
  private MembersInjector<NetworkRecordSearchActivity> networkRecordSearchActivityMembersInjector;
  private MembersInjector<QueryRecordListFragment> queryRecordListFragmentMembersInjector;
  private MembersInjector<PostInstallFragment> postInstallFragmentMembersInjector;
  private MembersInjector<PostInstallNoRoomFragment> postInstallNoRoomFragmentMembersInjector;
  private MembersInjector<ProjectDesignFragment> projectDesignFragmentMembersInjector;
  private MembersInjector<SimpProjectDesignFragment> simpProjectDesignFragmentMembersInjector;
  private Provider<DevicePresenter> provideDevicePresenterProvider;
  private MembersInjector<NewDeviceFragment> newDeviceFragmentMembersInjector;
  private Provider<LoginBean> provideLoginBeanProvider;
  private Provider<LoginPresenter> provideLoginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;
  private Provider<AppInfo> provideAppInfoProvider;
  private MembersInjector<NetworkSplashActivity> networkSplashActivityMembersInjector;
  private MembersInjector<SettingActivity> settingActivityMembersInjector;
  private Provider<AccountPresent> provideAccountPresentProvider;
  private MembersInjector<ModifiPassActivity> modifiPassActivityMembersInjector;

  /**
   * Private so only Builder.build can create the component; the assert runs only when assertions
   * are enabled, and build passes its own non-null builder.
   */
  private DaggerNetworkAppComponent(Builder builder) {
    assert builder != null;
    // Every field is set here, before the constructor returns, so no inject method can run against
    // an unset injector.
    initialize(builder);
  }

  /**
   * The returned Builder must get a NetWorkAppModule before build(), or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each MembersInjector.create receives the current value of a provider field, so
   * a provider must be assigned above every injector that uses it; moving an injector line above
   * its provider would hand it null instead of the provider.
   */
  private void initialize(final Builder builder) {
    // This one StepEntity provider is passed to the choose, install, test and design injectors
    // below, so they all receive the same StepEntity object.
    this.provideStepEntityProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideStepEntityFactory.create(builder.networkProfileModule));
    // The only binding taken from netWorkAppModule; SimpleCacheUtil is built from the Context that
    // module holds, and build throws if that module is missing.
    this.provideSimpleCacheUtilProvider =
        ScopedProvider.create(
            NetWorkAppModule_ProvideSimpleCacheUtilFactory.create(builder.netWorkAppModule));
    // ChooseFamilyActivity gets the shared StepEntity and cache helper; argument order follows the
    // injector's create signature, not the order of the provider fields.
    this.chooseFamilyActivityMembersInjector =
        ChooseFamilyActivity_MembersInjector.create(
            provideStepEntityProvider, provideSimpleCacheUtilProvider);
    // Wrapped like the others, so PreInstallTestActivity and ProjectDesignFragment share one
    // WifiCoverPresenter.
    this.provideWifiCoverPresenterProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideWifiCoverPresenterFactory.create(
                builder.networkProfileModule));
    this.preInstallTestActivityMembersInjector =
        PreInstallTestActivity_MembersInjector.create(
            provideSimpleCacheUtilProvider,
            provideWifiCoverPresenterProvider,
            provideStepEntityProvider);
    this.preInstallNoRoomActivityMembersInjector =
        PreInstallNoRoomActivity_MembersInjector.create(
            provideSimpleCacheUtilProvider, provideStepEntityProvider);
    // The single SearchProfile goes to five injectors below (family search, query condition,
    // family list, record search and record list), so a change made to it through one screen is
    // seen by the others.
    this.provideSearchProfileProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideSearchProfileFactory.create(
                builder.networkProfileModule));
    this.familySearchActivityMembersInjector =
        FamilySearchActivity_MembersInjector.create(provideSearchProfileProvider);
    this.queryConditionFragmentMembersInjector =
        QueryConditionFragment_MembersInjector.create(provideSearchProfileProvider);
    // SearchPresenter is handed only to QueryFamilyListFragment, together with the shared
    // SearchProfile.
    this.provideSearchPresenterProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideSearchPresenterFactory.create(
                builder.networkProfileModule));
    this.queryFamilyListFragmentMembersInjector =
        QueryFamilyListFragment_MembersInjector.create(
            provideSearchProfileProvider, provideSearchPresenterProvider);
    this.networkRecordSearchActivityMembersInjector =
        NetworkRecordSearchActivity_MembersInjector.create(provideSearchProfileProvider);
    this.queryRecordListFragmentMembersInjector =
        QueryRecordListFragment_MembersInjector.create(provideSearchProfileProvider);
    // PostInstallFragment and PostInstallNoRoomFragment take the same two providers as
    // PreInstallNoRoomActivity and SimpProjectDesignFragment: the cache helper first, then the
    // StepEntity.
    this.postInstallFragmentMembersInjector =
        PostInstallFragment_MembersInjector.create(
            provideSimpleCacheUtilProvider, provideStepEntityProvider);
    this.postInstallNoRoomFragmentMembersInjector =
        PostInstallNoRoomFragment_MembersInjector.create(
            provideSimpleCacheUtilProvider, provideStepEntityProvider);
    this.projectDesignFragmentMembersInjector =
        ProjectDesignFragment_MembersInjector.create(
            provideSimpleCacheUtilProvider,
            provideWifiCoverPresenterProvider,
            provideStepEntityProvider);
    this.simpProjectDesignFragmentMembersInjector =
        SimpProjectDesignFragment_MembersInjector.create(
            provideSimpleCacheUtilProvider, provideStepEntityProvider);
    this.provideDevicePresenterProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideDevicePresenterFactory.create(
                builder.networkProfileModule));
    this.newDeviceFragmentMembersInjector =
        NewDeviceFragment_MembersInjector.create(provideDevicePresenterProvider);
    // LoginBean and LoginPresenter are used only by LoginActivity, along with the shared cache
    // helper.
    this.provideLoginBeanProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideLoginBeanFactory.create(builder.networkProfileModule));
    this.provideLoginPresenterProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideLoginPresenterFactory.create(
                builder.networkProfileModule));
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideLoginBeanProvider,
            provideLoginPresenterProvider,
            provideSimpleCacheUtilProvider);
    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(provideSimpleCacheUtilProvider);
    // AppInfo is injected only into NetworkSplashActivity, next to the cache helper.
    this.provideAppInfoProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideAppInfoFactory.create(builder.networkProfileModule));
    this.networkSplashActivityMembersInjector =
        NetworkSplashActivity_MembersInjector.create(
            provideSimpleCacheUtilProvider, provideAppInfoProvider);
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(provideSimpleCacheUtilProvider);
    // AccountPresent reaches only ModifiPassActivity.
    this.provideAccountPresentProvider =
        ScopedProvider.create(
            NetworkProfileModule_ProvideAccountPresentFactory.create(
                builder.networkProfileModule));
    this.modifiPassActivityMembersInjector =
        ModifiPassActivity_MembersInjector.create(provideAccountPresentProvider);
  }

  /**
   * NetWorkApp gets a no-op injector: the call leaves the object unchanged and reads no provider,
   * so calling it in any order with the other inject methods has no effect on them.
   */
  @Override
  public void inject(NetWorkApp app) {
    MembersInjectors.<NetWorkApp>noOp().injectMembers(app);
  }

  /**
   * Same no-op path for MainActivity, AccessPointActivity, OrderInfoActivity and the other types
   * that have no injector field.
   */
  @Override
  public void inject(MainActivity activity) {
    MembersInjectors.<MainActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(AccessPointActivity activity) {
    MembersInjectors.<AccessPointActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(OrderInfoActivity activity) {
    MembersInjectors.<OrderInfoActivity>noOp().injectMembers(activity);
  }

  /**
   * Fills the activity's fields from the shared providers; the injector was set in initialize, so
   * this works on any built component.
   */
  @Override
  public void inject(ChooseFamilyActivity activity) {
    chooseFamilyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PreInstallTestActivity activity) {
    preInstallTestActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PreInstallNoRoomActivity activity) {
    preInstallNoRoomActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeviceAddActivity activity) {
    MembersInjectors.<DeviceAddActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(FamilySearchActivity activity) {
    familySearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QueryConditionFragment fragment) {
    queryConditionFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapters can be passed to inject too, but all four adapter overloads in this class use no-op
   * injectors.
   */
  @Override
  public void inject(SearchHistoryAdapter adapter) {
    MembersInjectors.<SearchHistoryAdapter>noOp().injectMembers(adapter);
  }

  @Override
  public void inject(FamilyAdapter adapter) {
    MembersInjectors.<FamilyAdapter>noOp().injectMembers(adapter);
  }

  @Override
  public void inject(ListDropDownAdapter adapter) {
    MembersInjectors.<ListDropDownAdapter>noOp().injectMembers(adapter);
  }

  @Override
  public void inject(QueryFamilyListFragment fragment) {
    queryFamilyListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProjectDesignActivity activity) {
    MembersInjectors.<ProjectDesignActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(NetworkRecordActivity activity) {
    MembersInjectors.<NetworkRecordActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(NetworkRecordFragment fragment) {
    MembersInjectors.<NetworkRecordFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(NetworkRecordAdapter adapter) {
    MembersInjectors.<NetworkRecordAdapter>noOp().injectMembers(adapter);
  }

  /**
   * Record search activity and record list fragment receive the same SearchProfile instance from
   * their injectors.
   */
  @Override
  public void inject(NetworkRecordSearchActivity activity) {
    networkRecordSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(QueryRecordListFragment fragment) {
    queryRecordListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostInstallFragment fragment) {
    postInstallFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostInstallNoRoomFragment fragment) {
    postInstallNoRoomFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProjectDesignFragment fragment) {
    projectDesignFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SimpProjectDesignFragment fragment) {
    simpProjectDesignFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewDeviceFragment fragment) {
    newDeviceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NetworkTestActivity activity) {
    MembersInjectors.<NetworkTestActivity>noOp().injectMembers(activity);
  }

  /**
   * Passes the shared LoginBean, LoginPresenter and SimpleCacheUtil into the activity.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NetworkSplashActivity activity) {
    networkSplashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifiPassActivity activity) {
    modifiPassActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two modules before construction; both setters reject null with a
   * NullPointerException from checkNotNull.
   */
  public static final class Builder {
    private NetworkProfileModule networkProfileModule;
    private NetWorkAppModule netWorkAppModule;

    private Builder() {}

    /**
     * Example: builder().netWorkAppModule(m).build() succeeds and creates a default
     * NetworkProfileModule, while builder().build() throws IllegalStateException naming
     * NetWorkAppModule.
     */
    public NetworkAppComponent build() {
      // NetworkProfileModule has a no-arg constructor, so a missing one can be created here.
      if (networkProfileModule == null) {
        this.networkProfileModule = new NetworkProfileModule();
      }
      // NetWorkAppModule needs a Context in its constructor, so it cannot be defaulted.
      if (netWorkAppModule == null) {
        throw new IllegalStateException(
            NetWorkAppModule.class.getCanonicalName() + " must be set");
      }
      // Each build call makes a new component with its own set of scoped singletons;
      // NetworkAppComponent.getInstance keeps just one.
      return new DaggerNetworkAppComponent(this);
    }

    /**
     * Returns this so the setters can be chained before build.
     */
    public Builder netWorkAppModule(NetWorkAppModule netWorkAppModule) {
      this.netWorkAppModule = Preconditions.checkNotNull(netWorkAppModule);
      return this;
    }

    public Builder networkProfileModule(NetworkProfileModule networkProfileModule) {
      this.networkProfileModule = Preconditions.checkNotNull(networkProfileModule);
      return this;
    }
  }
}
