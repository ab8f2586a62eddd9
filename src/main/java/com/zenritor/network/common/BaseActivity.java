/*
 * Base shared by the app's screens. Registration with the default EventBus follows onResume and
 * onPause, so only the resumed screen handles start and message events, and an event posted while
 * no screen is resumed reaches no screen. It also keeps at most one progress dialog and one alert
 * per screen, reusing or replacing them on each show call.
 */
package com.zenritor.network.common;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of all screens. While resumed it is on the EventBus: it starts the activities that
 * ActivityStartEvents name and shows GlobalMsgEvents as toasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Key for the extras Bundle of screens started by event; protected so subclasses read it with
     * the same key.
     */
    protected static final String EXTRA_BUNDLE = "bundle";

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls balanced; a screen that is
        // paused, even one only partly covered, stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extras go in as the "bundle" extra. A request code other than 0 starts the target for a
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityStartEvent(ActivityStartEvent event) {
        Intent intent = new Intent(this, event.getTarget());
        if (event.getExtras() != null) {
            intent.putExtra(EXTRA_BUNDLE, event.getExtras());
        }
        if (event.getFlags() != 0) {
            intent.addFlags(event.getFlags());
        }
        if (event.getRequestCode() != 0) {
            startActivityForResult(intent, event.getRequestCode());
        } else {
            startActivity(intent);
        }
        // Finishing after the start lets the new screen replace this one in the back stack.
        if (event.isNeedFinish()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalMsgEvent(GlobalMsgEvent event) {
        Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog mProgressDialog;

    public void showProgressDialog(CharSequence message) {
        // One dialog per screen: later calls only replace the message and reshow it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, null, message);
            // Cancelable, so back closes it; the same object is kept and shown again by later
            // calls.
            mProgressDialog.setCancelable(true);
        } else {
            mProgressDialog.setMessage(message);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown or it is already hidden.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private AlertDialog mAlertDialog;

    public void showAlertDialog(CharSequence message, DialogInterface.OnClickListener onClickListener) {
        showAlertDialog(null, message, onClickListener);
    }

    public void showAlertDialog(CharSequence title, CharSequence message,
                                DialogInterface.OnClickListener onClickListener) {
        // Only one alert shows at a time. The cancel button just closes it, and back or outside
        // touches cannot dismiss it.
        dismissAlertDialog();
        // The positive button runs the caller's listener; a null title gives an alert with a
        // message only.
        mAlertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    public void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
