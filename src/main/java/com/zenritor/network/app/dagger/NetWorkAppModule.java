/*
 * Supplies the component's SimpleCacheUtil from the Context given at construction; @Singleton
 * makes the component call provideSimpleCacheUtil once and reuse the result.
 */
package com.zenritor.network.app.dagger;

import android.content.Context;

import com.zenritor.network.utils.SimpleCacheUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetWorkAppModule {

    private Context mContext;

    public NetWorkAppModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    SimpleCacheUtil provideSimpleCacheUtil() {
        return SimpleCacheUtil.get(mContext);
    }


}
