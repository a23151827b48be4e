/*
 * Drives LoanPresenter against the StubServer and checks what it puts on MainActivity's screen, in
 * toasts, in its dialog and in saved preferences. Form submissions are checked by sending, waiting
 * until the server has handled the POST, then reading the data back. One test uses its own view to
 * show that the dialog closes without the view's help.
 */
package com.zennofen.efisiensi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.alibaba.fastjson.JSON;
import com.zennofen.efisiensi.R;
import com.zennofen.efisiensi.backend.StartApp;
import com.zennofen.efisiensi.base.BaseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class LoanPresenterTest extends AppTest {

    /**
     * A new presenter on each call, with the activity as both context and view, so results land in
     * tv_content and in shown.
     */
    private LoanPresenter presenter() {
        return new LoanPresenter(activity, activity);
    }

    private String bizToken() {
        presenter().getBizToken();
        // Reads biz_token from the first shown text that contains it.
        return JSON.parseObject(awaitShown("biz_token")).getString("biz_token");
    }

    /** Submits, waits until the stand-in has the request, then reads it back onto the screen. */
    private void submitThenRead(Runnable submit, String request, Runnable read, String expected) {
        submit.run();
        // Waiting for the POST first keeps the read from reaching the server before the data is
        // stored.
        awaitRequest(request);
        read.run();
        awaitShown(expected);
    }

    @Test
    public void getBizTokenShowsATokenBehindItsDialog() {
        assertTrue(bizToken().startsWith("biz"));
        // The latest dialog is the one this request opened. Its message is checked, and it must be
        // closed once the token is shown.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.get_token_permission), shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void faceVerifyPassesWithDeltaAndBothImages() throws Exception {
        presenter().faceVerify("delta", file("best"), file("ref"));
        awaitShown("{\"passed\":true}");
    }

    @Test
    public void ocrIdCardShowsTheResultForAnIssuedToken() throws Exception {
        presenter().ocrIdCard(bizToken(), file("card"));
        // A token issued by getBizToken gives result 1001, the code for a card that was read.
        awaitShown("{\"result\":1001}");
    }

    @Test
    public void ocrIdCardToastsOnAnotherCodeAndWithoutServer() throws Exception {
        presenter().ocrIdCard("biz-unknown", file("card"));
        awaitToast(activity.getString(R.string.id_card_fail));
        // With the server stopped, the request cannot connect and server_unconnect is toasted.
        server.stop();
        presenter().ocrIdCard("biz-unknown", file("card"));
        awaitToast(activity.getString(R.string.server_unconnect));
        // Neither failure reaches the screen as a result.
        assertTrue(shown.stream().noneMatch(text -> text.contains("result")));
    }

    @Test
    public void stFaceVerifyPassesForAnObject() {
        presenter().stFaceVerify("{\"image\":\"http://img/1\"}");
        awaitShown("{\"passed\":true}");
    }

    @Test
    public void uploadIamgeShowsTheStoredAddress() throws Exception {
        presenter().uploadIamge(file("photo"));
        // Each test has a new server, so this first upload is stored as /image/1 under
        // server.url().
        awaitShown("{\"url\":\"" + server.url() + "/image/1\"}");
    }

    @Test
    public void personInfoIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().profilePersonInfo("Budi", "3171", "male", "1990-01-01", "DKI",
                "Jakarta", "Menteng", "Gondangdia", "Jl. 1", "single", "0", "S1", "Islam"), "POST profile/person_info",
                presenter()::getPersonInfo, "\"real_name\":\"Budi\"");
    }

    @Test
    public void idCardIsSubmittedAndReadBack() {
        // Keys appear in alphabetical order, face_url before front_url, as the screen's JSON
        // writes them.
        submitThenRead(() -> presenter().profileIdcard("http://img/front", "http://img/face"), "POST profile/idcard",
                presenter()::getIdCard, "{\"face_url\":\"http://img/face\",\"front_url\":\"http://img/front\"}");
    }

    @Test
    public void bankIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().profileBank("BCA", "1234567890"), "POST profile/bank",
                presenter()::getBankInfo, "{\"bank_name\":\"BCA\",\"bank_number\":\"1234567890\"}");
    }

    @Test
    public void contactIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().profileContact("4", "021", "Jl. 1", "Ani", "mother", "0811", "Bayu",
                "brother", "0812", "Citra", "friend", "0813", "DKI", "Jakarta", "Menteng", "Gondangdia"), "POST profile/contact",
                presenter()::getContact, "\"contact_three_phone\":\"0813\"");
    }

    @Test
    public void taxCardIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().raiseTaxCard("npwp", "secret"), "POST raise/tax_card",
                presenter()::getTaxCard, "{\"account\":\"npwp\",\"password\":\"secret\"}");
    }

    @Test
    public void socialAccountIsSubmittedAndReadBack() {
        // The key is instgram, as the SocialAccount field is spelled.
        submitThenRead(() -> presenter().raiseSocialAccount("0811", "budi.fb", "budi.ig"), "POST raise/social",
                presenter()::getSocialAccount, "\"facebook\":\"budi.fb\",\"instgram\":\"budi.ig\"");
    }

    @Test
    public void workInfoIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().profileWork("staff", "PT A", "021", "Jl. 2", "2020-01", "5000000",
                "25", "DKI", "Jakarta", "Menteng", "Gondangdia", "http://img/1"), "POST profile/work",
                presenter()::getWorkInfo, "\"company_name\":\"PT A\"");
    }

    @Test
    public void workProofIsSubmittedAndReadBack() {
        submitThenRead(() -> presenter().raiseWorkProof("http://img/1", "http://img/2"), "POST raise/work_proof",
                presenter()::getWorkProof, "{\"certificate_url\":\"http://img/1\",\"staff_card_url\":\"http://img/2\"}");
    }

    @Test
    public void workProofClosesItsDialogForAViewThatLeavesIt() {
        List<Object> results = new ArrayList<>();
        // This view does nothing on loadAfter or loadBefore. The dialog opening and closing
        // therefore shows it is handled by the request itself, not through the view.
        new LoanPresenter(activity, new BaseView() {
            @Override
            public void loadSuccess(Object model) {
                results.add(model);
            }

            @Override
            public void loadFailed(String message) {
            }

            @Override
            public void loadAfter() {
            }

            @Override
            public void loadBefore(int type) {
            }
        }).raiseWorkProof("http://img/1", "http://img/2");
        // The dialog is up as soon as the call returns, before any reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StartApp.await(() -> !results.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void applyLoanOpensAnOrderAndResetsTheSource() {
        // Starts from apply_source 2 and is_modify_data true so the reset is visible. The defaults
        // -1 and true below make a removed key fail the checks.
        preferences().edit().putInt("apply_source", 2).putBoolean("is_modify_data", true).apply();
        presenter().applyLoan(500000, 7);
        // Order ids start with LN.
        awaitShown("{\"order_id\":\"LN");
        assertEquals(0, preferences().getInt("apply_source", -1));
        assertFalse(preferences().getBoolean("is_modify_data", true));
    }

    @Test
    public void submitCertificateIsKept() {
        presenter().submitCertificate("http://img/receipt", "500000");
        awaitShown("\"certificate\":\"http://img/receipt\"");
    }

    @Test
    public void failedCheckSendsNothingAndShowsTheMessage() {
        presenter().profileBank("", "1234567890");
        // The check fails before any request is sent, so its message is already on screen without
        // waiting.
        assertTrue(shown.contains(activity.getString(R.string.bank_name_empty)));
        presenter().getBankInfo();
        // The server reports nothing stored, showing the empty form was not sent.
        awaitToast("nothing submitted yet");
    }
}
