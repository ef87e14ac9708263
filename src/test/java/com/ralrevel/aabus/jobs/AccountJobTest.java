/*
 * Drives the account pages of the Mine tab end to end against the server that AppTestBase starts
 * for each test, and checks each screen by its visible texts, its toasts and its widget state.
 * Each test reaches the Mine tab by opening the main screen and logging in (mineTab). It takes
 * each new screen with follow and comes back with back, which presses back only on a screen that
 * has not already finished itself. Server replies arrive asynchronously, so most checks poll with
 * waitFor. The short settle pauses give late replies time to land before a check.
 */
package com.ralrevel.aabus.jobs;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.activity.AboutActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.giveBack;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The expected balances, coupons, records and messages below are what the server returns for
 * server.certifiedPhone() at the start of a test.
 */
public class AccountJobTest extends AppTestBase {

    /** From the splash screen to the Mine tab, logged in as the given passenger. */
    private MainActivity mineTab(String phone) {
        // login opens its own LoginActivity above the main screen, so returnTo(main) is needed
        // before main's tab bar can be used.
        MainActivity main = openMain();
        login(phone);
        returnTo(main);
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        // The status text shows the phone masked (139****0001 for the certified passenger), so
        // only its first three digits are matched. The view may be missing until the Mine page is
        // attached, hence the null check.
        waitFor(() -> main.findViewById(R.id.my_login_status) != null
                && this.<TextView>view(main, R.id.my_login_status).getText().toString().startsWith(phone.substring(0, 3)));
        return main;
    }

    /** Closes a screen and goes back to the one below it. */
    private void back(Activity from, Activity to) {
        // A screen that finished itself after an action, such as a payment result, must not get
        // another back press; either way, returnTo then brings the target screen back.
        if (!from.isFinishing()) {
            from.onBackPressed();
        }
        returnTo(to);
    }

    private void tab(Activity activity, int tabLayout, int index, String shows) {
        // Selects the tab and then polls until the given text is visible, so the caller knows that
        // tab's data has arrived.
        this.<TabLayout>view(activity, tabLayout).getTabAt(index).select();
        waitFor(() -> texts(activity).contains(shows));
    }

    private void enterCode(Activity changePhone, String phone) {
        // enterCode runs twice on the same screen. Clearing old toasts means the wait below can
        // match only this request's code-sent toast and not one left over from the earlier round.
        ShadowToast.reset();
        this.<EditText>view(changePhone, R.id.cp_num_edit).setText(phone);
        click(changePhone, R.id.cp_getCode);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the code the server recorded as sent, so the test never needs to know it in
        // advance.
        this.<EditText>view(changePhone, R.id.cp_code_edit).setText(server.lastSmsCode());
        click(changePhone, R.id.cp_btn);
    }

    @Test
    public void accountPagesFromTheMineTab() {
        // The certified passenger starts with 50.00 in the account and an unread message, which
        // shows as a left drawable on the notice view.
        MainActivity main = mineTab(server.certifiedPhone());
        TextView balance = view(main, R.id.my_company_account);
        waitFor(() -> "50.00元".equals(balance.getText().toString()));
        TextView msgNotice = view(main, R.id.my_msg_notice);
        waitFor(() -> msgNotice.getCompoundDrawables()[0] != null);

        click(main, R.id.my_msg);
        Activity messages = follow(main);
        waitFor(() -> texts(messages).contains("欢迎使用定制公交"));
        back(messages, main);
        // After the messages have been viewed, the unread drawable must be gone; the pause gives
        // the Mine tab time to refresh before the check.
        settle(500);
        assertNull(msgNotice.getCompoundDrawables()[0]);

        click(main, R.id.my_coupon);
        Activity coupons = follow(main);
        waitFor(() -> texts(coupons).contains("折扣券"));
        RecyclerView couponList = view(coupons, R.id.my_coupon_recycler);
        // Tapping the detail toggle on the second coupon reveals its usage-region text. Tab 2 then
        // shows a coupon with a minimum spend and no discount coupon.
        click(row(couponList, 1).findViewById(R.id.my_coupon_detail));
        assertTrue(texts(coupons).contains("仅限合肥市地区使用"));
        tab(coupons, R.id.my_coupon_tabLayout, 2, "满5.00元可用");
        assertFalse(texts(coupons).contains("折扣券"));
        back(coupons, main);

        click(main, R.id.my_company_account_recharge);
        Activity recharge = follow(main);
        click(recharge, R.id.recharge_money_100);
        // Picking the 100 preset puts the amount, with two decimals, into the submit button's
        // label.
        assertEquals("立即充值 （￥100.00）", this.<TextView>view(recharge, R.id.recharge_pay_submit).getText().toString());
        click(recharge, R.id.recharge_pay_submit);
        // Submitting finishes the recharge screen and opens a result screen, whose text is the
        // pay_failed string.
        waitFor(recharge::isFinishing);
        Activity result = follow(recharge);
        assertEquals(main.getString(R.string.pay_failed), this.<TextView>view(result, R.id.recharge_payment_result_result).getText().toString());
        click(result, R.id.recharge_payment_result_button);
        back(result, main);

        click(main, R.id.my_company_account_record);
        Activity records = follow(main);
        waitFor(() -> texts(records).contains("+100.00"));
        // Back to the first tab before the second tab's records come: they must not join its list.
        long charges = texts(records).stream().filter(t -> t.startsWith("+")).count();
        this.<TabLayout>view(records, R.id.transaction_record_tabLayout).getTabAt(1).select();
        tab(records, R.id.transaction_record_tabLayout, 0, "+100.00");
        // The pause lets any late tab 1 reply land. The number of + rows taken before the tab
        // switch must still match afterwards.
        settle(500);
        assertEquals(charges, texts(records).stream().filter(t -> t.startsWith("+")).count());
        tab(records, R.id.transaction_record_tabLayout, 1, "-3.00");
        // Tab 1 holds the -3.00 record, and the plate text appears exactly twice among its rows.
        assertEquals(2, texts(records).stream().filter("皖A88006"::equals).count());
        back(records, main);

        click(main, R.id.my_company_account_refund);
        Activity refund = follow(main);
        // The refund screen offers the whole 50.00 balance. After the refund the balance reads
        // 0.00, and the refund button reads 余额不足 and is no longer clickable.
        assertTrue(texts(refund).contains("￥50.00"));
        click(refund, R.id.refund_company_account_btn);
        waitFor(refund::isFinishing);
        Activity refunded = follow(refund);
        assertEquals("退款金额\n￥50.00", this.<TextView>view(refunded, R.id.recharge_payment_result_money).getText().toString());
        back(refunded, main);
        waitFor(() -> "0.00元".equals(balance.getText().toString()));
        TextView refundButton = view(main, R.id.my_company_account_refund);
        assertEquals("余额不足", refundButton.getText().toString());
        assertFalse(refundButton.isClickable());
        click(main, R.id.my_company_account_record);
        Activity records2 = follow(main);
        // The refund appears under tab 2 as -50.00 with the 退款中... status.
        tab(records2, R.id.transaction_record_tabLayout, 2, "-50.00");
        assertTrue(texts(records2).contains("退款中..."));
        back(records2, main);

        click(main, R.id.my_login_status);
        Activity info = follow(main);
        // The info page hides the middle four digits of the number.
        assertTrue(texts(info).contains("139****0001"));
        click(info, R.id.info_change_phone_layout);
        Activity change = follow(info);
        // Two rounds run on one screen. The current number and its code come first, and the server
        // answers 原号码验证成功. Then come the new number and a fresh code, after which the screen shows
        // the new number and cp_btn confirms it.
        enterCode(change, server.certifiedPhone());
        waitFor(() -> "原号码验证成功".equals(ShadowToast.getTextOfLatestToast()));
        enterCode(change, "13900000099");
        waitFor(() -> texts(change).contains("新号码     13900000099"));
        click(change, R.id.cp_btn);
        waitFor(change::isFinishing);
        // giveBack hands the finished change screen's result to the info page, which then shows
        // the new masked number. The Mine tab status follows once main is back on top.
        giveBack(info, change);
        assertTrue(texts(info).contains("139****0099"));
        back(info, main);
        TextView status = view(main, R.id.my_login_status);
        waitFor(() -> "139****0099 >".equals(status.getText().toString()));

        click(main, R.id.my_setting);
        Activity setting = follow(main);
        click(setting, R.id.setting_about);
        Activity about = follow(setting);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about).contains("客服热线：400-0000-000"));
        click(setting, R.id.setting_license);
        Activity licence = follow(setting);
        assertEquals("服务协议", this.<TextView>view(licence, R.id.license_title).getText().toString());
        // The service agreement is loaded from the app's assets, and the test checks it through
        // the WebView shadow's last loaded URL.
        assertEquals("file:///android_asset/registration_protocol.html",
                Shadows.shadowOf(this.<WebView>view(licence, R.id.license_web)).getLastLoadedUrl());
        click(licence, R.id.license_close);
        assertTrue(licence.isFinishing());

        back(setting, main);
        // The charter notice link is on the third page of the Main tab's pager, so the tab and
        // then the page are switched before it is clicked. The same license screen then loads a
        // remote URL.
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_main);
        waitFor(() -> main.findViewById(R.id.main_viewpager) != null);
        this.<ViewPager>view(main, R.id.main_viewpager).setCurrentItem(2);
        settle(200);
        click(main, R.id.charter_notice);
        Activity notice = follow(main);
        assertEquals("包车须知", this.<TextView>view(notice, R.id.license_title).getText().toString());
        assertEquals("http://www.app-host.example/chartered/notes.do",
                Shadows.shadowOf(this.<WebView>view(notice, R.id.license_web)).getLastLoadedUrl());
    }

    @Test
    public void rechargeRefusesAnEmptyOrOutOfRangeAmount() {
        MainActivity main = mineTab(server.certifiedPhone());
        // Waiting until the account layout is shown makes sure the passenger's account has loaded
        // before recharge is opened.
        waitFor(() -> main.findViewById(R.id.my_company_account_layout).isShown());
        click(main, R.id.my_company_account_recharge);
        Activity recharge = follow(main);
        TextView submit = view(recharge, R.id.recharge_pay_submit);
        EditText amount = view(recharge, R.id.recharge_money_input);
        // After the amount field is tapped, the button shows no amount. Submitting then only
        // toasts: no activity is started and the screen stays open.
        click(amount);
        assertEquals("立即充值", submit.getText().toString());
        click(submit);
        assertEquals("请输入要充值的金额", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertNull(Shadows.shadowOf(recharge).peekNextStartedActivity());
        assertFalse(recharge.isFinishing());

        // The keys go in one at a time and the field ends as 100, so neither the leading 0 nor the
        // fifth key stays. The button then reads ￥100.00.
        for (String key : new String[]{"0", "1", "0", "0", "1"}) {
            amount.getText().append(key);
        }
        assertEquals("100", amount.getText().toString());
        assertEquals("立即充值 （￥100.00）", submit.getText().toString());
        // A preset tapped afterwards replaces the typed amount in the button's label.
        click(recharge, R.id.recharge_money_60);
        assertEquals("立即充值 （￥60.00）", submit.getText().toString());

        click(recharge, R.id.recharge_pay_notice);
        Activity notice = follow(recharge);
        assertEquals("file:///android_asset/recharge_notice.html",
                Shadows.shadowOf(this.<WebView>view(notice, R.id.license_web)).getLastLoadedUrl());
    }

    @Test
    public void changePhoneChecksEachNumberAndCode() {
        MainActivity main = mineTab("13800138000");
        click(main, R.id.my_login_status);
        Activity info = follow(main);
        click(info, R.id.info_change_phone_layout);
        Activity change = follow(info);
        EditText number = view(change, R.id.cp_num_edit);
        assertEquals("13800138000", number.getText().toString());
        String loginCode = server.lastSmsCode();
        // Ten digits fail the phone check on the device: the error_phone toast shows, and after a
        // pause the server's last code is still the login one, so no SMS was requested.
        number.setText("1380013800");
        click(change, R.id.cp_getCode);
        assertEquals(change.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        settle(300);
        assertEquals(loginCode, server.lastSmsCode());

        number.setText("13800138000");
        click(change, R.id.cp_getCode);
        waitFor(() -> !loginCode.equals(server.lastSmsCode()));
        String code = server.lastSmsCode();
        // Picks whichever of the two six-digit values differs from the real code, so this entry is
        // always wrong.
        this.<EditText>view(change, R.id.cp_code_edit).setText(code.equals("123456") ? "654321" : "123456");
        click(change, R.id.cp_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the screen stays on the old-number step.
        assertTrue(change.findViewById(R.id.cp_old_indication).isShown());
        this.<EditText>view(change, R.id.cp_code_edit).setText(code);
        click(change, R.id.cp_btn);
        waitFor(() -> change.findViewById(R.id.cp_new_indication).isShown());

        // The certified passenger's number passes its code check, but confirming it is refused
        // because another account uses it. The screen stays open and the stored passenger keeps
        // the old number.
        enterCode(change, server.certifiedPhone());
        waitFor(() -> change.findViewById(R.id.cp_success_indication).isShown());
        click(change, R.id.cp_btn);
        waitFor(() -> "该手机号已被其他账户使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("13800138000", SpUtils.getPassenger().phone);
    }

    @Test
    public void settingsClearTheCacheOnlyWhenThereIsOne() throws Exception {
        MainActivity main = openMain();
        // 4096 bytes in the cache directory show as 4.00KB. Confirming the clear dialog empties
        // the directory and shows 0K, and a second tap finds nothing to clear and only toasts.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        waitFor(() -> main.findViewById(R.id.my_setting) != null);
        click(main, R.id.my_setting);
        Activity setting = follow(main);
        assertTrue(setting instanceof SettingActivity);
        TextView size = view(setting, R.id.setting_cache);
        assertEquals("4.00KB", size.getText().toString());
        click(setting, R.id.setting_cache_layout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertEquals("0K", size.getText().toString());
        assertEquals(0, main.getCacheDir().list().length);
        click(setting, R.id.setting_cache_layout);
        assertEquals("亲,不需要清理缓存", ShadowToast.getTextOfLatestToast());
    }
}
