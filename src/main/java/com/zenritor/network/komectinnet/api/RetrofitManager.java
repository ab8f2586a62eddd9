/*
 * Configures the floor-plan server's Retrofit clients. setBaseUrl and setCertAssetName store
 * values, and build creates two ApiService implementations over one OkHttpClient and hands them to
 * the two ZenritorManager instances. httpClient and mainThread are shared with
 * GsonRetrofitManager, which builds its own client from them.
 */
package com.zenritor.network.komectinnet.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenritor.network.komectinnet.sdk.ZenritorManager;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the floor-plan server's clients and gives them to ZenritorManager.
 */
public class RetrofitManager {

    private String baseUrl;
    private String certAssetName;

    public static RetrofitManager builder() {
        return new RetrofitManager();
    }

    public RetrofitManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitManager setCertAssetName(String certAssetName) {
        this.certAssetName = certAssetName;
        return this;
    }

    /**
     * getInstance: plain-text bodies (the wificover request) as they are, JSON answers through
     * Gson. getTextInstance: plain-text answers (the image URL). Both answer on the main thread.
     */
    public void build(Context context) {
        // One client serves both Retrofit instances, so they share its certificate setting and its
        // connection pool.
        OkHttpClient client = httpClient(context, certAssetName);
        Retrofit json = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit text = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ZenritorManager.getInstance().setRetrofitService(json.create(ApiService.class));
        ZenritorManager.getTextInstance().setRetrofitService(text.create(ApiService.class));
    }

    /** Hands answers to the main thread, as Retrofit does on a phone. */
    static Executor mainThread() {
        // Handler.post returns a boolean, which the method reference drops to fit
        // Executor.execute. Each call makes a new Handler on the main looper.
        return new Handler(Looper.getMainLooper())::post;
    }

    /**
     * An empty or null asset name trusts the system's certificates; otherwise only the X.509
     * certificate kept under that name in the app's assets is trusted.
     */
    static OkHttpClient httpClient(Context context, String certAssetName) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (certAssetName == null || certAssetName.isEmpty()) {
            return builder.build();
        }
        try (InputStream in = context.getAssets().open(certAssetName)) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so the asset's certificate becomes its
            // only entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server",
                    CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // Only the first trust manager is taken. OkHttp needs it alongside the socket factory,
            // which is why it is kept in a variable.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load certificate " + certAssetName, e);
        }
        return builder.build();
    }
}
