/*
 * Gives each test a fresh StubServer and a MainActivity launched against it, and records every
 * text that the activity's tv_content view is given. Tests can then wait on screen text, toasts,
 * handled requests or saved preferences. The server is stopped after each test.
 */
package com.zennofen.efisiensi.presenter;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zennofen.efisiensi.MainActivity;
import com.zennofen.efisiensi.R;
import com.zennofen.efisiensi.backend.StartApp;
import com.zennofen.efisiensi.backend.StubServer;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in backend started and MainActivity launched against it; what its screen shows is kept.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected MainActivity activity;
    /**
     * Every text the screen has taken, in order. Later texts overwrite the view, so a test
     * searches this list rather than reading the view.
     */
    protected final List<String> shown = new ArrayList<>();

    @Before
    public void launch() throws IOException {
        server = new StubServer();
        activity = StartApp.launch(server);
        ((TextView) activity.findViewById(R.id.tv_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so the property does not carry into the next test in the same JVM.
        System.clearProperty("stub.server");
    }

    /** Waits until the screen has shown a text containing part, and returns that text. */
    protected String awaitShown(String part) {
        StartApp.await(() -> shown.stream().anyMatch(text -> text.contains(part)));
        // Searches again after the wait and returns the earliest matching text, not the latest.
        return shown.stream().filter(text -> text.contains(part)).findFirst().get();
    }

    protected void awaitToast(String text) {
        StartApp.await(() -> ShadowToast.showedToast(text));
    }

    /** Waits until the stand-in has handled "METHOD path". */
    protected void awaitRequest(String request) {
        // Entries have the form "POST profile/bank".
        StartApp.await(() -> server.requests.contains(request));
    }

    protected SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; reading SpUtils.FILE_NAME gives the values the app saved through
        // SpUtils.
        return activity.getSharedPreferences(SpUtils.FILE_NAME, 0);
    }

    protected static File file(String content) throws IOException {
        // The file holds content's bytes in the default charset and is removed when the JVM exits.
        File file = File.createTempFile("image", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), content.getBytes());
        return file;
    }
}
