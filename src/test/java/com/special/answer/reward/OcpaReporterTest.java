package com.special.answer.reward;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** OcpaReporter keeps its activation flag for the process: only activationOnce may activate. */
@RunWith(RobolectricTestRunner.class)
public class OcpaReporterTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void cloud(String key, int value) {
        // Cloud config keys carry the "2_answer_" prefix.
        prefs("cloud_config").edit().putInt("2_answer_" + key, value).commit();
    }

    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /** Start and interval 100, as the once-per-process init sets them from the defaults. */
    @Before
    public void node() {
        // Every test starts with the node at 100 and an interval of 100.
        prefs("app_settings").edit().putInt("start_value", 100).putInt("interval_value", 100).commit();
    }

    /** Revenue sums (0 or less counts 1); reaching the node uploads and moves the node on by the interval. */
    @Test
    public void revenueUploadsAtTheNode() {
        // 60, then -5 counted as 1, makes 61; adding 39 reaches the node of 100 and uploads once.
        OcpaReporter.reportAdRevenue(60);
        OcpaReporter.reportAdRevenue(-5);
        assertEquals(0, logs("PermanentService"));
        OcpaReporter.reportAdRevenue(39);
        assertEquals(1, logs("PermanentService"));
        SharedPreferences s = prefs("app_settings");
        assertEquals(100, s.getInt("revenue_sum", 0));
        assertEquals(100, s.getInt("last_upload_revenue_sum", 0));
        // The node moves from 100 to 200, one interval on.
        assertEquals(200, s.getInt("revenue_node", 0));
        assertEquals(3, s.getInt("upload_interval", 0));
    }

    /** Passing the fixed sum uploads once below the node, leaving the node; nothing uploads past the valid period (minutes). */
    @Test
    public void fixedUploadAndValidPeriod() {
        prefs("app_settings").edit().putInt("fixed_upload_revenue", 50).commit();
        OcpaReporter.reportAdRevenue(50);
        assertEquals(0, logs("PermanentService"));
        // The fixed sum of 50 is passed here; 57 in total stays below the node, so the node keeps
        // 100.
        OcpaReporter.reportAdRevenue(5);
        OcpaReporter.reportAdRevenue(1);
        OcpaReporter.reportAdRevenue(-4);
        assertEquals(1, logs("PermanentService"));
        assertEquals(100, prefs("app_settings").getInt("revenue_node", 100));
        cloud("valid_period", 30);
        // Activated 31 minutes ago with a 30-minute period: even 1000 uploads nothing.
        prefs("app_settings").edit().putLong("active_time", System.currentTimeMillis() - 31 * 60000L).commit();
        OcpaReporter.reportAdRevenue(1000);
        assertEquals(1, logs("PermanentService"));
        // 29 minutes is inside the period, so the next revenue uploads again.
        prefs("app_settings").edit().putLong("active_time", System.currentTimeMillis() - 29 * 60000L).commit();
        OcpaReporter.reportAdRevenue(1);
        assertEquals(2, logs("PermanentService"));
    }

    /** Revenue type 4, threshold 100 (no video threshold): not at another moment, not below, once when met. */
    @Test
    public void activationOnce() throws Exception {
        cloud("active_type", 4);
        cloud("revenue_threshold", 100);
        cloud("video_threshold", 0);
        // Type 2 is not the configured type 4, so it never activates.
        OcpaReporter.reportActiveByAnswer(2, 500);
        // 99 is below the threshold of 100.
        OcpaReporter.reportAdRevenue(99);
        assertEquals(0, logs("ActiveReporter"));
        // 99 + 1 = 100 meets the threshold and activates once.
        OcpaReporter.reportAdRevenue(1);
        assertEquals(1, logs("ActiveReporter"));
        assertTrue(prefs("app_settings").getBoolean("active_reported", false));
        assertTrue(prefs("app_settings").getLong("active_time", 0) > 0);
        // Neither more revenue nor a matching answer moment activates a second time.
        OcpaReporter.reportAdRevenue(50);
        OcpaReporter.reportActiveByAnswer(4, 500);
        assertEquals(1, logs("ActiveReporter"));
        // A restart clears the per-process flag; the stored one still holds.
        Field f = OcpaReporter.class.getDeclaredField("activeReported");
        f.setAccessible(true);
        // The target is null because the field is static.
        f.setBoolean(null, false);
        OcpaReporter.reportActiveByAnswer(4, 500);
        assertEquals(1, logs("ActiveReporter"));
    }
}
