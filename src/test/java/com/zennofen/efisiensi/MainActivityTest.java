package com.zennofen.efisiensi;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_content);
        assertNotNull(content);
    }
}
