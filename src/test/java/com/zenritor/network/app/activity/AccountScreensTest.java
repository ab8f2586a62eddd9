/*
 * Exercises the account screens against the AppServers test servers: login and its two panels, the
 * main menu's buttons, user info, logging out from settings, the about screen and password change.
 * login() only fills in the form and presses the button, so each test then waits on a toast or on
 * the screen finishing. cachedAccount() reads the entry stored under "cache_account_info" to check
 * that login stored the account and logout removed it. Dialogs are answered through ok(), which
 * clicks the positive button and runs the main looper so the effect can be asserted at once.
 */
package com.zenritor.network.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.utils.SimpleCacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends AppCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void ok() {
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Object cachedAccount() {
        return SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).getAsObject("cache_account_info");
    }

    /**
     * Does not wait. Callers await the screen finishing or a toast before they assert.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void loginOpensTheMainMenuAndCachesTheAccount() throws Exception {
        LoginActivity login = login(AppServers.PHONE, AppServers.PASSWORD);
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before following it to the main menu.
        AppServers.await(login::isFinishing);

        MainActivity main = follow(login, MainActivity.class);
        assertNotNull(cachedAccount());
        assertTrue(Screens.texts(main).contains("宽带入网"));
        Screens.render(main, "main");
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = login(AppServers.PHONE, "Wrong1234");
        // The server's refusal reaches the user only as a toast, so the test waits for it.
        AppServers.await(() -> toast() != null);

        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        // A failed login stores no account.
        assertNull(cachedAccount());
    }

    @Test
    public void bothPanelsShowThePhoneThatLoginSends() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // All three fields start empty.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(login, R.id.et_phone), text(login, R.id.et_password),
                text(login, R.id.et_quick_phone)));
        type(login, R.id.et_phone, "13911112222");
        type(login, R.id.et_password, "Wifi2018ok");
        // Switching to the code panel carries the typed phone across.
        clickText(login, "验证码登录");
        assertTrue(Screens.texts(login).contains("13911112222"));
        // Changing the phone on this panel also changes the password panel's phone. The login
        // below therefore sends 15899990000 with Wifi2018ok and is refused.
        type(login, R.id.et_quick_phone, "15899990000");
        clickText(login, "账号密码登录");
        assertTrue(Screens.texts(login).contains("15899990000"));
        click(login, R.id.bt_login);
        AppServers.await(() -> toast() != null);
        assertEquals("手机号或密码错误", toast());

        // Retyping the first number restores the pair the server accepts.
        type(login, R.id.et_phone, "13911112222");
        click(login, R.id.bt_login);
        AppServers.await(login::isFinishing);
        follow(login, MainActivity.class);
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeAnyRequest() {
        // The toast is read without waiting, so the seven-digit phone is rejected on the click
        // itself, before any request is sent.
        login("1380000", AppServers.PASSWORD);
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void mainMenuOpensAccessPointsOrderAndSettings() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // With WLAN off, the button only asks. Confirming turns WLAN on.
        wifi.setWifiEnabled(false);
        click(main, R.id.bt_access_point);
        assertTrue(Screens.texts(main).contains("请先打开WLAN"));
        ok();
        assertTrue(wifi.isWifiEnabled());

        // Now that WLAN is on, the same button opens the access-point screen.
        click(main, R.id.bt_access_point);
        follow(main, AccessPointActivity.class);
        click(main, R.id.bt_network);
        follow(main, OrderInfoActivity.class);
        click(main, R.id.bt_left);
        follow(main, SettingActivity.class);
    }

    @Test
    public void userInfoShowsTheAccountAndLogsOut() throws Exception {
        logIn();
        UserInfoActivity info = open(UserInfoActivity.class);
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("张伟", AppServers.PHONE, "宽带装维一组")));

        // Logging out from user info removes the cached account and opens login.
        click(info, R.id.bt_logout);
        follow(info, LoginActivity.class);
        assertNull(cachedAccount());
    }

    @Test
    public void settingsLogoutAsksThenReturnsToLogin() throws Exception {
        logIn();
        SettingActivity settings = open(SettingActivity.class);
        // Pressing logout only asks. The account stays cached until the dialog is confirmed.
        click(settings, R.id.bt_logout);
        assertNotNull(cachedAccount());
        ok();

        follow(settings, LoginActivity.class);
        assertNull(cachedAccount());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = open(AboutActivity.class);
        assertTrue(Screens.texts(about).contains("宽带入网 v1.0.0"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndThenLoginNeedsTheNewOne() throws Exception {
        String phone = "13911112222";
        // Logs in with 13911112222 and Wifi2018ok, the account whose password this test changes.
        LoginActivity first = login(phone, "Wifi2018ok");
        AppServers.await(first::isFinishing);
        follow(first, MainActivity.class);

        ModifiPassActivity change = open(ModifiPassActivity.class);
        type(change, R.id.et_old_psw, "Wrong2018ok");
        type(change, R.id.et_new_psw, "Wifi2019ok");
        // Confirm stays disabled until the confirm field is filled.
        assertFalse(change.findViewById(R.id.bt_confirm).isEnabled());
        type(change, R.id.et_confirm_psw, "Wifi2019ok");
        assertTrue(change.findViewById(R.id.bt_confirm).isEnabled());
        // A wrong old password gets the server's toast and the screen stays open.
        click(change, R.id.bt_confirm);
        AppServers.await(() -> toast() != null);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());

        // Only the old password is corrected. The new and confirm fields keep what was typed.
        type(change, R.id.et_old_psw, "Wifi2018ok");
        click(change, R.id.bt_confirm);
        AppServers.await(change::isFinishing);
        assertTrue(change.isFinishing());

        // After the change, the old password is refused and the new one logs in.
        LoginActivity old = login(phone, "Wifi2018ok");
        AppServers.await(() -> "手机号或密码错误".equals(toast()));
        assertFalse(old.isFinishing());
        LoginActivity again = login(phone, "Wifi2019ok");
        AppServers.await(again::isFinishing);
        follow(again, MainActivity.class);
    }
}
