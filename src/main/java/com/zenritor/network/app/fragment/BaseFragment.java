/*
 * Base fragment giving subclasses the NetworkAppComponent, EventBus delivery only while resumed,
 * one reusable progress dialog and at most one alert dialog. onResume registers with EventBus and
 * onPause unregisters, so overriding subclasses must call super to keep the pair balanced.
 */
package com.zenritor.network.app.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.app.dagger.NetworkAppComponent;
import com.zenritor.network.komectinnet.event.DispatchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明: fragment 的基类
 */
public class BaseFragment extends Fragment {

    protected static final String EXTRA_BUNDLE = "bundle";

    /**
     * Needs the fragment attached, since it reads the application context through getActivity().
     */
    public NetworkAppComponent getAppComponent() {
        return NetworkAppComponent.getInstance(getActivity().getApplicationContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDispatchEvent(DispatchEvent event) {

    }

    private ProgressDialog mProgressDialog;

    /**
     * The first call creates and shows a cancelable dialog. Later calls reuse it, swap the message
     * and show it again if it was dismissed or cancelled.
     */
    public void showProgressDialog(CharSequence message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, message);
            mProgressDialog.setCancelable(true);
        } else {
            mProgressDialog.setMessage(message);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * Only hides the dialog; the instance is kept for showProgressDialog to reuse.
     */
    public void dismissProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private AlertDialog mAlertDialog;

    public void showAlertDialog(CharSequence title, CharSequence message,
                                DialogInterface.OnClickListener onClickListener) {
        // A still-showing alert is closed before the new one replaces it. The new alert can't be
        // cancelled by back or outside touch, and its negative button just closes it.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
}
