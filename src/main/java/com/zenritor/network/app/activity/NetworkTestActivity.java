/*
 * Guides the user through a series of Wi-Fi test points passed in by the caller and returns the
 * filled list as the activity result. Each press of the test button fills the current point's
 * network details from WifiUtil and advances tpIndex. When no points were passed, or once the last
 * point is done, the list is set as RESULT_OK data and the activity finishes. The activity listens
 * to the connection-class manager only while resumed. Each bandwidth change writes a download
 * speed into the current point and advances the same index. DownloadImage downloads a file while
 * the bandwidth sampler runs, retrying until a quality is known.
 */
package com.zenritor.network.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.connectionclass.ConnectionClassManager;
import com.zenritor.network.connectionclass.ConnectionQuality;
import com.zenritor.network.connectionclass.DeviceBandwidthSampler;
import com.zenritor.network.databinding.ActivityNetworkTestBinding;
import com.zenritor.network.util.WifiUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class NetworkTestActivity extends BasicActivity implements ConnectionClassManager.ConnectionClassStateChangeListener {

    private static final String TAG = "NetworkTestActivity";
    private ActivityNetworkTestBinding binding;
    private WifiUtil mWifiUtil;

    /**
     * 1-based index of the point being tested. The current point is pointList.get(tpIndex - 1), so
     * the index runs from 1 to the list size.
     */
    private int tpIndex = 1;//进度指针

    private ArrayList<TestPoint> pointList = new ArrayList<>();

    private TestPoint point;

    /**
     * Counts DownloadImage retries, which onPostExecute caps at 10.
     */
    private int mTries = 0;
    private ConnectionClassManager mConnectionClassManager;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;
    private ConnectionQuality mConnectionQuality = ConnectionQuality.UNKNOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_test);


        if (this.getIntent().hasExtra("bundle")) {
            Bundle bundle = this.getIntent().getBundleExtra("bundle");
            if (bundle.containsKey("test_point_list")) {
                // Replaces the empty default list only when the extra bundle carries
                // test_point_list; this same list is what goes back under test_point.
                pointList = bundle.getParcelableArrayList("test_point_list");
            }
        }

        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so bandwidth callbacks only arrive while
        // the activity is in the foreground.
        mConnectionClassManager.register(this);
        // WifiUtil is rebuilt on every resume, so the SSID shown reflects any change made in Wi-Fi
        // settings.
        mWifiUtil = new WifiUtil(this);
        binding.currentSsid.setText(String.format(getString(R.string.nw_current_wifi), mWifiUtil.getSSID()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mConnectionClassManager.remove(this);
    }


    public void switchNetwork(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void dismissTestWindow(View view) {
        this.onBackPressed();
    }

    public void testNetwork(View view) {
        showCheckLoading();

        // With no points there is nothing to fill, so the list is returned straight away.
        if (pointList == null || pointList.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideCheckLoading();
                }
            }, 1000);
            finishWithTestResult();
        } else {
            //设置TestPoint 基本信息
            point = pointList.get(tpIndex - 1);
            // mWifiUtil is created in onResume, so this relies on the activity having been resumed
            // before the button is pressed.
            point.setSsid(String.format("%s(%s)", mWifiUtil.getSSID(), mWifiUtil.getBSSID()));
            point.setLevel(String.format("%ddBm", mWifiUtil.getCurrentLevel(this)));
            point.setLinkSpeed(String.format("%dMbps", mWifiUtil.getLinkSpeed()));
            point.setFrequency(String.format("%dMHz/%d", mWifiUtil.getCurrentFrequency(this), mWifiUtil.getCurrentChannel(this)));
            // With three points, for example, the first two presses fill points 0 and 1 and move
            // tpIndex to 2 and then 3. The third press fills point 2, finds tpIndex equal to the
            // size and returns the result.
            if (tpIndex < pointList.size()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideCheckLoading();
                    }
                }, 1000);
                tpIndex++;
                binding.speedGuide.setText(String.format(getString(R.string.nw_network_test_tips), tpIndex));
            } else {
                finishWithTestResult();
            }
        }
    }

    private void finishWithTestResult() {
        Intent intent = new Intent();
        // The whole list, including any points not yet tested, is returned under test_point.
        intent.putExtra("test_point", pointList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showCheckLoading() {
        // Showing the loading view hides the guide; hideCheckLoading restores both.
        binding.rlCheckGuide.setVisibility(View.GONE);
        binding.lyCheckLoading.setVisibility(View.VISIBLE);
    }

    private void hideCheckLoading() {
        binding.rlCheckGuide.setVisibility(View.VISIBLE);
        binding.lyCheckLoading.setVisibility(View.GONE);
    }

    private class DownloadImage extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            mDeviceBandwidthSampler.startSampling();
        }

        protected Void doInBackground(String... url) {
            String imageURL = url[0];

            try {
                // Open a stream from the URL
                URLConnection connection = new URL(imageURL).openConnection();
                connection.setUseCaches(false);
                connection.connect();
                InputStream input = connection.getInputStream();

                try {
                    byte[] buffer = new byte[1024];

                    // Read the whole stream so the sampler can measure bandwidth.
                    while (input.read(buffer) != -1) {
                    }
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                // A failed download is only logged; onPostExecute still stops sampling and may
                // retry.
                Log.e(TAG, "Error while downloading image.");
            }

            return null;
        }

        protected void onPostExecute(Void v) {
            // Sampling is stopped before deciding on a retry, so each attempt measures a single
            // download.
            mDeviceBandwidthSampler.stopSampling();
            // Retry for up to 10 times until we find a ConnectionClass.
            if (mConnectionQuality == ConnectionQuality.UNKNOWN && mTries < 10) {
                mTries++;
                DownloadImage downloadImage = new DownloadImage();
                downloadImage.execute("http://xy3.gph.netease.com/patch3.0.492.xy3");
            }
        }
    }

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        // The new quality is stored at once, but the view and point updates are posted with
        // runOnUiThread so they happen on the UI thread.
        mConnectionQuality = bandwidthState;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double downloadKBitsPerSecond = mConnectionClassManager.getDownloadKBitsPerSecond();
                Log.d(TAG, "run: " + downloadKBitsPerSecond);
                // Below 100 kbit/s the speed is reported in kilobytes per second (kbit / 8, so 80
                // kbit/s gives 10). Otherwise it is reported in megabytes per second (kbit / 8000,
                // so 16000 kbit/s gives 2).
                if (downloadKBitsPerSecond < 100) {
                    point.setDownloadSpeed(String.format(getString(R.string.kbs), (downloadKBitsPerSecond / 8)));
                } else {
                    double downloadMPerSecond = downloadKBitsPerSecond / 8000;
                    point.setDownloadSpeed(String.format(getString(R.string.ms), downloadMPerSecond));
                }
                hideCheckLoading();
                // Advances through points the same way as testNetwork, finishing with the result
                // once the last point is reached.
                if (tpIndex < pointList.size()) {
                    tpIndex++;
                    binding.speedGuide.setText(String.format(getString(R.string.nw_network_test_tips), tpIndex));
                } else {
                    finishWithTestResult();
                }
            }
        });
    }
}
