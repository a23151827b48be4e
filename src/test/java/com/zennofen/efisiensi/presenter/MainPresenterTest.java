/*
 * Drives MainPresenter against the StubServer and checks what it shows on MainActivity's screen,
 * what it toasts, sends and saves in preferences. Orders are first opened with applyLoan, and
 * their id is read from the screen for later calls.
 */
package com.zennofen.efisiensi.presenter;

import static com.zennofen.efisiensi.backend.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class MainPresenterTest extends AppTest {

    private MainPresenter presenter() {
        return new MainPresenter(activity, activity);
    }

    @Test
    public void getConfigDataSavesVersionAndSections() {
        // Saving the version is awaited; the sections user_info, bank and pay_bank are then
        // expected to hold their entries.
        presenter().getConfigData("7");
        await(() -> "7".equals(preferences().getString("config_version", null)));
        assertTrue(preferences().getString("user_info", "").contains("gender"));
        assertTrue(preferences().getString("bank", "").contains("BCA"));
        assertTrue(preferences().getString("pay_bank", "").contains("Permata"));
    }

    @Test
    public void checkVersionShowsTheNewestVersion() {
        presenter().checkVersion();
        awaitShown("{\"need_update\":true,\"version\":\"1.2.0\"}");
    }

    @Test
    public void activeDeviceActivatesOnce() {
        // MainActivity.onCreate already called activeDevice, so its flag is awaited first. The
        // second call must send nothing more, leaving one activation request.
        await(() -> preferences().getBoolean("is_upload_activation", false));
        presenter().activeDevice();
        presenter().IndexMe();
        // Awaiting this later reply gives any extra activation time to reach the request log
        // before counting.
        awaitShown("sections");
        assertEquals(1, server.requests.stream().filter("POST up/new_activation"::equals).count());
    }

    @Test
    public void accountKitLoginSavesAndSendsTheToken() {
        presenter().accountKitLogin("ak-code");
        String token = JSON.parseObject(awaitShown("token")).getString("token");
        // The token shown is the one saved, and the next request carries it as its authorization.
        assertEquals(token, preferences().getString("token", null));
        presenter().IndexMe();
        awaitShown("sections");
        assertEquals(token, server.authorization);
    }

    @Test
    public void applyLoanOpensAnOrderAndResetsTheSource() {
        preferences().edit().putInt("apply_source", 3).putBoolean("is_modify_data", true).apply();
        presenter().applyLoan(1000000, 14);
        awaitShown("{\"order_id\":\"LN");
        // The defaults -1 and true make a removed key fail rather than pass.
        assertEquals(0, preferences().getInt("apply_source", -1));
        assertFalse(preferences().getBoolean("is_modify_data", true));
    }

    @Test
    public void getIndexShowsTheLatestOrder() {
        presenter().applyLoan(1000000, 14);
        String orderId = JSON.parseObject(awaitShown("\"order_id\":\"LN")).getString("order_id");
        presenter().getIndex(false);
        awaitShown("{\"order_id\":\"" + orderId + "\",\"status\":\"open\"}");
    }

    @Test
    public void cancleOrderClosesTheOrder() {
        presenter().applyLoan(1000000, 14);
        String orderId = JSON.parseObject(awaitShown("\"order_id\":\"LN")).getString("order_id");
        presenter().cancleOrder(orderId);
        // The envelope itself is shown, with code 0.
        awaitShown("\"code\":\"0\"");
        presenter().getLoanProgress();
        awaitShown("\"status\":\"cancelled\"");
    }

    @Test
    public void indexMeListsTheSectionsSubmitted() {
        new LoanPresenter(activity, activity).profileBank("BCA", "1234567890");
        awaitRequest("POST profile/bank");
        presenter().IndexMe();
        // Only the bank section was submitted to this test's new server.
        awaitShown("{\"sections\":[\"bank\"]}");
    }

    @Test
    public void getLoanProgressShowsTheOrder() {
        presenter().applyLoan(2000000, 30);
        String orderId = JSON.parseObject(awaitShown("\"order_id\":\"LN")).getString("order_id");
        presenter().getLoanProgress();
        // The amount 2000000 comes back as product and 30 as period, both as strings.
        awaitShown("{\"order_id\":\"" + orderId + "\",\"period\":\"30\",\"product\":\"2000000\",\"status\":\"open\"}");
    }

    @Test
    public void refusedReplyShowsTheMessageOnly() {
        presenter().cancleOrder("LN404");
        awaitToast("no open order LN404");
        // A refused reply toasts its message and shows nothing, so no envelope reaches the screen.
        assertTrue(shown.stream().noneMatch(text -> text.contains("\"code\"")));
    }
}
