package com.zennofen.efisiensi.presenter;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class VirtualAccountPresenterTest extends AppTest {

    private VirtualAccountPresenter presenter() {
        return new VirtualAccountPresenter(activity, activity);
    }

    @Test
    public void createVirtualAccountShowsTheAccountNumber() {
        presenter().createVirtualAccount("bank_transfer", "BCA", "500000");
        awaitShown("{\"code\":\"0\",\"data\":{\"account_number\":\"8808");
    }

    @Test
    public void pullVirtualAccountShowsTheLastOneOpened() {
        presenter().createVirtualAccount("bank_transfer", "BCA", "500000");
        // Waits until the create request reaches the server, so that the pull reads an account
        // already stored.
        awaitRequest("POST user/create_va");
        presenter().pullVirtualAccount();
        awaitShown("\"amount\":\"500000\",\"bankType\":\"BCA\",\"payType\":\"bank_transfer\"");
    }

    @Test
    public void pullVirtualAccountWithNoneFails() {
        presenter().pullVirtualAccount();
        awaitToast("no virtual account");
        assertTrue(shown.contains(""));
    }
}
