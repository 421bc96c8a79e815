package com.draletix.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Back twice to exit": the first back opens a 2 s window, a second back inside it exits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayBackHandlerTest {

    @Test
    public void secondBackExitsOnlyInsideTheTwoSecondWindow() {
        List<Boolean> results = new ArrayList<>();
        DelayBackHandler handler = new DelayBackHandler();
        handler.setListener(results::add);

        handler.handleBack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        handler.handleBack();
        handler.handleBack();

        // true = "press again to exit" hint, false = exit
        assertEquals(List.of(true, true, false), results);
    }
}
