/*
 * Drives the company-certification journey through the real screens under Robolectric, against the
 * `server` inherited from AppTestBase. Each test logs a phone number in, fills the authentication
 * form and checks the screens and toasts that follow. Between UI steps, the tests call
 * `server.reviewCertification` to approve or reject the pending request. The `main` field is set
 * by tests that call `openMain`, and `mineTab` reads it, so `openMain` has to come first. The
 * `pick` and `byText` helpers find views by the text they show, and `busMarker` finds the bus
 * marker on the map.
 */
package com.ralrevel.aabus.jobs;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.view.activity.AuthChangeActivity;
import com.ralrevel.aabus.view.activity.AuthResultActivity;
import com.ralrevel.aabus.view.activity.AuthenticationActivity;
import com.ralrevel.aabus.view.activity.BusLocationActivity;
import com.ralrevel.aabus.view.activity.CompanyRouteDetailActivity;
import com.ralrevel.aabus.view.activity.CustomRouteCompanyActivity;
import com.ralrevel.aabus.view.activity.FaceDetectMdActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.MyCompanyActivity;
import com.ralrevel.aabus.view.activity.SearchCompanyRouteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.next;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompanyJobTest extends AppTestBase {
    /**
     * The mine tab shows this number masked as "138****8000 >" once the login has gone through,
     * and the first test waits for exactly that string.
     */
    private static final String NEW_USER = "13800138000";

    /**
     * Null in `formChecksAndAPendingRequest`, which never calls `openMain`; that test therefore
     * also never calls `mineTab`, which depends on this field.
     */
    private MainActivity main;

    @Before
    public void grant() {
        // Camera, location and storage are granted before every test, so the face-capture and map
        // screens opened later find the permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void certifyToACompanyThenUseItsRoutes() {
        main = openMain();
        login(NEW_USER);
        TextView status = mineTab();
        // The masked number appears only after the login result reaches the mine tab, so the test
        // polls instead of asserting at once.
        waitFor(() -> texts(main).contains("138****8000 >"));
        assertTrue(texts(main).contains("未认证"));

        click(status);
        Activity auth = follow(main);
        assertTrue(auth instanceof AuthenticationActivity);
        // Submitting an empty form trips the name check first, before the number or company
        // checks.
        click(auth, R.id.auth_submit);
        assertEquals("姓名为空", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(auth, R.id.auth_username).setText("李雷");
        this.<EditText>view(auth, R.id.auth_userNo).setText("B2001");
        // The `pick` call returns false until the company dialog shows a loaded list, so `waitFor`
        // keeps retrying it. Each retry clicks the field again.
        waitFor(() -> pick(auth, R.id.auth_user_company, "合肥创新科技有限公司"));
        // Choosing a company loads its departments and fills in 研发部. The test waits for that
        // before switching to 市场部 through the same kind of dialog.
        waitFor(() -> "研发部".equals(this.<TextView>view(auth, R.id.auth_user_department).getText().toString()));
        pick(auth, R.id.auth_user_department, "市场部");
        click(auth, R.id.auth_submit);
        // A successful submit closes the form and opens the result screen, which echoes the
        // submitted company, name, department and number.
        waitFor(auth::isFinishing);
        Activity result = follow(auth);
        assertTrue(result instanceof AuthResultActivity);
        assertTrue(texts(result).containsAll(asList("认证提交", "合肥创新科技有限公司", "李雷", "市场部", "B2001")));

        returnTo(main);
        // Back on the main screen, the status label changes to 待审核 while the request is
        // unreviewed, and tapping it opens a screen reading 认证审核中.
        waitFor(() -> texts(main).contains("待审核"));
        click(status);
        assertTrue(texts(follow(main)).contains("认证审核中"));

        returnTo(main);
        BottomNavigationView tabs = view(main, R.id.main_menu);
        tabs.setSelectedItemId(R.id.main_menu_main);
        // The company tab on the main menu shows its own pending-review banner at this stage.
        waitFor(() -> texts(main).contains("企业认证审核中"));
        // The request for company q01 is approved with an empty reason, which moves the account
        // into the 待确认 state.
        server.reviewCertification(NEW_USER, "q01", true, "");
        tabs.setSelectedItemId(R.id.main_menu_mine);
        waitFor(() -> texts(main).contains("待确认"));
        // No click comes before this `follow`: once the status reaches 待确认, the main screen opens
        // the change screen by itself.
        Activity change = follow(main);
        assertTrue(change instanceof AuthChangeActivity);
        // The change is confirmed by selecting the first row of the change list and submitting,
        // which ends with the 变更成功 toast.
        click(row(view(change, R.id.auth_change_recycler), 0));
        click(change, R.id.auth_change_submit);
        waitFor(change::isFinishing);
        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());

        returnTo(main);
        // After the change, the mine tab prompts for a face photo instead of showing a certified
        // status.
        waitFor(() -> texts(main).contains(main.getString(R.string.please_set_user_icon)));
        click(status);
        Activity company = follow(main);
        assertTrue(company instanceof MyCompanyActivity);
        assertTrue(texts(company).containsAll(asList("合肥创新科技有限公司", "李雷", "市场部", "B2001")));
        // Tapping the user icon on the company screen opens face capture, titled 录入人像 for a first
        // enrolment. The 确定 button is shown only after capture has run.
        click(company, R.id.my_company_user_icon);
        Activity face = follow(company);
        assertTrue(face instanceof FaceDetectMdActivity);
        assertTrue(texts(face).contains("录入人像"));
        waitFor(() -> byText(face, "确定").isShown());
        click(byText(face, "确定"));
        waitFor(face::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        returnTo(company);
        // Once a face is on file, the set-icon hint on the company screen is hidden.
        assertEquals(View.GONE, view(company, R.id.my_company_set_user_icon).getVisibility());
        // The company screen is closed by hand so the main screen resumes and refreshes its status
        // to 已认证.
        company.finish();
        returnTo(main);
        waitFor(() -> texts(main).contains("已认证"));

        // the company's routes, one entry per route with its schedule
        tabs.setSelectedItemId(R.id.main_menu_main);
        // Both directions of the company line are listed, together with the 上班车 and 下班车 schedule
        // entries.
        waitFor(() -> texts(main).contains("通勤1号线 创新产业园—合肥站"));
        assertTrue(texts(main).containsAll(asList("通勤1号线 合肥站—创新产业园", "上班车", "下班车")));

        // The click goes to the label's parent, the row container, rather than to the label
        // itself.
        click((View) byText(main, "下班车").getParent());
        Activity bus = next(main);
        assertTrue(bus instanceof BusLocationActivity);
        assertTrue(texts(bus).containsAll(asList("下班车", "皖A·88006")));
        BaiduMap map = this.<MapView>view(bus, R.id.bus_location_map).getMap();
        // The bus location arrives after the screen opens, so the test waits until a marker tagged
        // as the bus shows up on the map.
        waitFor(() -> busMarker(map) != null);
        bus.finish();
        returnTo(main);

        click(main, R.id.company_route_search);
        Activity search = follow(main);
        assertTrue(search instanceof SearchCompanyRouteActivity);
        // Searching by a start stop first offers matching stops tagged (站点). Picking the first one
        // then lists the routes passing it.
        this.<EditText>view(search, R.id.search_company_route_start).setText("三孝口");
        click(search, R.id.search_company_route_search);
        waitFor(() -> texts(search).contains("(站点)三孝口"));
        click(row(view(search, R.id.search_company_route_start_recycler), 0));
        waitFor(() -> texts(search).contains("通勤1号线 创新产业园—合肥站"));
        assertTrue(texts(search).contains("通勤1号线 合肥站—创新产业园"));
        // Row 1 is the second route in the list. Its detail screen shows a 17:40 departure.
        click(row(view(search, R.id.search_company_route_recycler), 1));
        Activity detail = follow(search);
        assertTrue(detail instanceof CompanyRouteDetailActivity);
        waitFor(() -> texts(detail).contains("17:40 发车"));
        // The floating button reveals the stop timetable, and `settle` gives it time to lay out.
        click(detail, R.id.route_detail_floating);
        settle(100);
        // Joining all texts with | lets one `contains` check require the four stop lines to appear
        // next to each other, in this order.
        assertTrue(String.join("|", texts(detail)).contains("17:40    创新产业园|18:14    三孝口|18:20    四牌楼|18:30    合肥站"));
        detail.finish();
        search.finish();
        returnTo(main);

        // A certified account's custom-route button opens the company form, not the personal one.
        click(main, R.id.company_route_custom);
        assertTrue(follow(main) instanceof CustomRouteCompanyActivity);
    }

    @Test
    public void formChecksAndAPendingRequest() {
        // No main activity is opened here, so the form is started directly and `main` stays null.
        login(NEW_USER);
        Activity auth = start(AuthenticationActivity.class);
        this.<EditText>view(auth, R.id.auth_username).setText("韩梅梅");
        click(auth, R.id.auth_submit);
        // With a name but no number, the number check is the one that fails.
        assertEquals("工号为空", ShadowToast.getTextOfLatestToast());
        EditText number = view(auth, R.id.auth_userNo);
        number.setText("C3");
        // The switch clears any typed number and disables the field. A submit then passes the
        // number check and stops at the missing company.
        click(auth, R.id.auth_userNo_switch);
        assertEquals("", number.getText().toString());
        assertFalse(number.isEnabled());
        click(auth, R.id.auth_submit);
        assertEquals("未选择认证企业", ShadowToast.getTextOfLatestToast());
        waitFor(() -> pick(auth, R.id.auth_user_company, "合肥政务服务中心"));
        waitFor(() -> "综合处".equals(this.<TextView>view(auth, R.id.auth_user_department).getText().toString()));
        click(auth, R.id.auth_submit);
        waitFor(auth::isFinishing);
        // The result screen shows "--" for the number that was switched off.
        assertTrue(texts(follow(auth)).containsAll(asList("合肥政务服务中心", "韩梅梅", "综合处", "--")));

        // the same company again while the first request waits for review
        Activity again = start(AuthenticationActivity.class);
        this.<EditText>view(again, R.id.auth_username).setText("韩梅梅");
        this.<EditText>view(again, R.id.auth_userNo).setText("C3");
        waitFor(() -> pick(again, R.id.auth_user_company, "合肥政务服务中心"));
        waitFor(() -> "综合处".equals(this.<TextView>view(again, R.id.auth_user_department).getText().toString()));
        click(again, R.id.auth_submit);
        // The toast arrives after a server reply, hence the wait. The refused form stays open with
        // its submit button usable again.
        waitFor(() -> "您的认证申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(view(again, R.id.auth_submit).isClickable());
    }

    @Test
    public void aRejectedRequestShowsTheReasonAndLeadsBackToTheForm() {
        main = openMain();
        login(NEW_USER);
        Activity auth = start(AuthenticationActivity.class);
        this.<EditText>view(auth, R.id.auth_username).setText("李雷");
        this.<EditText>view(auth, R.id.auth_userNo).setText("B2001");
        waitFor(() -> pick(auth, R.id.auth_user_company, "合肥创新科技有限公司"));
        waitFor(() -> "研发部".equals(this.<TextView>view(auth, R.id.auth_user_department).getText().toString()));
        click(auth, R.id.auth_submit);
        waitFor(auth::isFinishing);
        // The request is rejected with the reason 工号有误, which later appears on the result screen.
        server.reviewCertification(NEW_USER, "q01", false, "工号有误");

        // the company tab offers to certify again
        returnTo(main);
        // After a rejection, the company tab shows a failure banner whose 重新认证 button leads
        // straight back to the form.
        waitFor(() -> texts(main).contains("企业认证审核失败"));
        click(byText(main, "重新认证"));
        assertTrue(follow(main) instanceof AuthenticationActivity);

        TextView status = mineTab();
        waitFor(() -> texts(main).contains("审核失败"));
        click(status);
        Activity result = follow(main);
        // The result screen shows the reason on a second line, joined to 认证失败 by a newline, next
        // to the company name.
        assertTrue(texts(result).containsAll(asList("认证失败", "认证失败\n原因: 工号有误", "合肥创新科技有限公司")));
        // The result screen's button closes that screen and reopens the form.
        click(result, R.id.auth_result_btn);
        assertTrue(result.isFinishing());
        assertTrue(follow(result) instanceof AuthenticationActivity);
    }

    @Test
    public void aCertifiedPassengerChangesTheFaceOnFile() {
        main = openMain();
        // This test uses an account the server already holds as certified, so the company screen
        // opens with no set-icon hint.
        login(server.certifiedPhone());
        mineTab();
        waitFor(() -> texts(main).contains("已认证"));
        // The mine tab also shows this account's balance.
        assertTrue(texts(main).contains("50.00元"));
        click(main, R.id.my_auth_company);
        Activity company = follow(main);
        assertTrue(texts(company).containsAll(asList("合肥创新科技有限公司", "张明", "研发部", "A1001")));
        assertEquals(View.GONE, view(company, R.id.my_company_set_user_icon).getVisibility());
        click(company, R.id.my_company_user_icon);
        Activity face = follow(company);
        // For an account that already has a face on file, capture is titled 更改人像 and ends with
        // 更新成功 instead of 录入成功.
        assertTrue(texts(face).contains("更改人像"));
        waitFor(() -> byText(face, "确定").isShown());
        click(byText(face, "确定"));
        waitFor(face::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects the mine tab on `main` and returns its certification status label. It needs `main`
     * to have been set by `openMain`.
     */
    private TextView mineTab() {
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        returnTo(main);
        return view(main, R.id.my_auth_status);
    }

    /** Opens the single-choice list behind the field and picks the item with this text; false while the list is empty. */
    private boolean pick(Activity activity, int field, String item) {
        click(activity, field);
        // The latest dialog may be an earlier one that is already dismissed, so an unshown dialog
        // counts the same as none.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        android.widget.ListView list = ((AlertDialog) dialog).getListView();
        // Items are matched by their `toString`, which must equal the shown company or department
        // name exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // A null view is passed, with the position also used as the id, because the list's
                // item click listener is what picks the entry.
                list.performItemClick(null, i, i);
                settle(100);
                return true;
            }
        }
        // A loaded list that lacks the item fails the test at once, instead of returning false for
        // `waitFor` to retry.
        throw new AssertionError(item + " not offered");
    }

    /**
     * Looks through markers within the map's status limit and returns the first whose extra info
     * holds `index` equal to -1. Markers with no extra info are skipped, and a missing key reads
     * as 0, which never matches.
     */
    private static Marker busMarker(BaiduMap map) {
        for (Marker m : map.getMarkersInBounds(map.getMapStatusLimit())) {
            if (m.getExtraInfo() != null && m.getExtraInfo().getInt("index") == -1) {
                return m;
            }
        }
        return null;
    }

    /**
     * Searches the whole window from the decor view. On a miss, the error lists every text on
     * screen to show what was there instead.
     */
    private static View byText(Activity activity, String text) {
        View found = byText(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view shows " + text + ": " + texts(activity));
        }
        return found;
    }

    /**
     * Depth-first search that checks a view before its children, in child order. It returns the
     * first TextView whose text equals the given string exactly, or null.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
