/*
 * Covers SMS-code login from the mine tab, logout from settings, and dropping a stored account the
 * server no longer knows. Results are checked both on screen and through SpUtils, where the login
 * flag is "login" with 0 meaning logged out, and the stored passenger holds the phone number.
 * `server.lastSmsCode` reads the code the server sent, so the test can type it or deliberately
 * type a wrong one.
 */
package com.ralrevel.aabus.jobs;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.MyInfoActivity;
import com.ralrevel.aabus.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends AppTestBase {

    @Test
    public void logInFromTheMineTabStayLoggedInAndLogOut() {
        MainActivity main = openMain();
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        settle(200);
        TextView status = view(main, R.id.my_login_status);
        assertEquals(main.getString(R.string.my_goto_login), status.getText().toString());

        click(status);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        EditText phone = view(login, R.id.login_phoneNum);
        // A seven-digit number is refused before any request, so the server has sent no code and
        // `lastSmsCode` is still empty.
        phone.setText("1380013");
        click(login, R.id.login_getCode);
        assertEquals(login.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        assertEquals("", server.lastSmsCode());

        phone.setText("13800138000");
        click(login, R.id.login_getCode);
        // The code arrives from the server asynchronously, so the test waits for it before reading
        // it.
        waitFor(() -> !server.lastSmsCode().isEmpty());
        String code = server.lastSmsCode();
        EditText codeField = view(login, R.id.login_code);
        // Submitting with the code field empty is caught before any request.
        click(login, R.id.login_go);
        assertEquals(login.getString(R.string.err_none_phoneOrCode), ShadowToast.getTextOfLatestToast());
        // A wrong code is built to differ from the real one: if the server sent 123456 the test
        // types 654321, otherwise it types 123456.
        codeField.setText(code.equals("123456") ? "654321" : "123456");
        click(login, R.id.login_go);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A wrong code keeps the login screen open and leaves the login flag at 0.
        assertEquals(0, (int) SpUtils.get("login", 0));

        codeField.setText(code);
        click(login, R.id.login_go);
        waitFor(login::isFinishing);
        assertEquals("13800138000", SpUtils.getPassenger().phone);
        returnTo(main);
        // The status label switches to the phone number only after the login screen has closed and
        // the main screen has resumed.
        waitFor(() -> status.getText().toString().startsWith("138"));

        click(status);
        Activity info = follow(main);
        assertTrue(info instanceof MyInfoActivity);
        click(main, R.id.my_setting);
        Activity setting = follow(main);
        assertTrue(setting instanceof SettingActivity);
        click(setting, R.id.setting_logout);
        // Logging out needs the confirm dialog's OK button. After that, the settings screen
        // closes, the flag returns to 0 and the label returns to the login prompt.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertTrue(setting.isFinishing());
        returnTo(main);
        settle(200);
        assertEquals(main.getString(R.string.my_goto_login), status.getText().toString());
        assertEquals(0, (int) SpUtils.get("login", 0));
    }

    @Test
    public void aStoredAccountTheServerNoLongerKnowsIsClearedOnResume() throws Exception {
        // The account is stored before the main screen opens, so the app starts out logged in.
        login("13800138000");
        MainActivity main = openMain();
        waitFor(() -> "13800138000".equals(SpUtils.getPassenger().phone));

        // The test relies on the restarted server not knowing the account. When the main screen
        // resumes, the app clears the flag and the stored phone.
        stopServer();
        startServer();
        returnTo(main);
        waitFor(() -> (int) SpUtils.get("login", 0) == 0);
        assertEquals(null, SpUtils.getPassenger().phone);
    }
}
