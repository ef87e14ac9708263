package com.ralrevel.aabus;

import android.app.Activity;
import android.widget.EditText;

import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.StubServer;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.waitFor;

/** Each test gets a freshly seeded stand-in server on the port the app's base_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("server.port", 8089));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its splash on a first run and goes through the guide to the main screen. */
    protected MainActivity openMain() {
        Activity guide = follow(start(SplashActivity.class));
        click(guide, R.id.guide_start);
        return (MainActivity) follow(guide);
    }

    /** Logs in through the login screen with the SMS code the server sent. */
    protected void login(String phone) {
        logIn(start(LoginActivity.class), phone);
    }

    /** Logs in on a login screen the app has opened. */
    protected void logIn(Activity login, String phone) {
        this.<EditText>view(login, R.id.login_phoneNum).setText(phone);
        click(login, R.id.login_getCode);
        waitFor(() -> !server.lastSmsCode().isEmpty());
        this.<EditText>view(login, R.id.login_code).setText(server.lastSmsCode());
        click(login, R.id.login_go);
        waitFor(login::isFinishing);
    }

    @SuppressWarnings("unchecked")
    protected <V extends android.view.View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }
}
