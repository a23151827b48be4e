/*
 * Checks that launching MainActivity against the StubServer puts some text on its screen, either a
 * result or a failure message.
 */
package com.zennofen.efisiensi;

import static com.zennofen.efisiensi.backend.StartApp.await;

import android.widget.TextView;

import com.zennofen.efisiensi.presenter.AppTest;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startFillsTheScreenFromTheBackend() {
        TextView content = activity.findViewById(R.id.tv_content);
        await(() -> content.length() > 0);
    }
}
