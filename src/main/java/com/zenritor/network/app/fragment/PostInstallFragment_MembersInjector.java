/*
 * Dagger members injector that fills PostInstallFragment's two @Inject fields, cacheUtil and
 * stepEntity, from the providers given at construction. The fragment reaches it through
 * getAppComponent().inject(this) in onCreate. Each injection calls Provider.get(), so whether the
 * fragment shares an instance with other classes depends on the providers' scoping. The static
 * methods set one field each from a provider passed in.
 */
package com.zenritor.network.app.fragment;

import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostInstallFragment_MembersInjector implements MembersInjector<PostInstallFragment> {
    private final Provider<SimpleCacheUtil> cacheUtilProvider;

    private final Provider<StepEntity> stepEntityProvider;

    public PostInstallFragment_MembersInjector(Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {  
        // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
        // provider is stored and fails later, at injection.
        assert cacheUtilProvider != null;  
        this.cacheUtilProvider = cacheUtilProvider;  
        assert stepEntityProvider != null;  
        this.stepEntityProvider = stepEntityProvider;  
    }

    public static MembersInjector<PostInstallFragment> create(Provider<SimpleCacheUtil> cacheUtilProvider, Provider<StepEntity> stepEntityProvider) {  
        return new PostInstallFragment_MembersInjector(cacheUtilProvider, stepEntityProvider);  
    }

    @Override  
    public void injectMembers(PostInstallFragment instance) {  
        // A null target throws NullPointerException before any provider is called.
        if (instance == null) {  
            throw new NullPointerException("Cannot inject members into a null reference");  
        }  
        instance.cacheUtil = cacheUtilProvider.get();  
        instance.stepEntity = stepEntityProvider.get();  
    }

    public static void injectCacheUtil(PostInstallFragment instance, Provider<SimpleCacheUtil> cacheUtilProvider) {
        instance.cacheUtil = cacheUtilProvider.get();  
    }

    public static void injectStepEntity(PostInstallFragment instance, Provider<StepEntity> stepEntityProvider) {
        instance.stepEntity = stepEntityProvider.get();  
    }
}
