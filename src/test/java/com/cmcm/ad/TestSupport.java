package com.cmcm.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.ad.interfaces.CloudConfigProvider;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: drives the main looper while the waterfall's pool threads work, finds a view by its
 * text, and gives the SDK a cloud config held in a map.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper, moving its clock on in 10 ms steps, until done holds or maxMillis of looper time
     * have passed; the pool threads get a moment of real time at each step.
     */
    public static boolean runUntil(Callable<Boolean> done, long maxMillis) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass moves looper time on by 10 ms, so maxMillis 200 gives 21 checks and 210 ms of
        // looper time before the last check.
        for (long t = 0; t <= maxMillis; t += 10) {
            // Runs tasks that are already due, so a result posted by a pool thread during the
            // sleep is seen before the clock moves on.
            looper.idle();
            if (done.call()) {
                return true;
            }
            // Gives the pool threads real time to post their results; the looper clock never waits
            // for them.
            Thread.sleep(2);
            looper.idleFor(Duration.ofMillis(10));
        }
        // One more check after the last step, so work run by the final idleFor still counts.
        return done.call();
    }

    /** The shown text views under root, in tree order. */
    public static List<TextView> shownTexts(View root) {
        List<TextView> out = new ArrayList<>();
        // isShown is false for a view hidden by itself or by an ancestor, and for a tree not
        // attached to a window.
        if (root instanceof TextView && root.isShown()) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown view under root whose text is text, or null. */
    public static View findText(View root, String text) {
        for (TextView view : shownTexts(root)) {
            // The text argument must not be null; a text that is not a String still matches
            // character by character.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Initialises the SDK with a cloud config whose values are given as key, value pairs; others take their default. */
    public static void initSdk(Object... keysAndValues) {
        final Map<String, Integer> values = new HashMap<>();
        // Arguments come in key, value pairs: an odd count, a key that is not a String or a value
        // that is not an Integer throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
        }
        AdSdkManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication(), new CloudConfigProvider() {
            @Override
            public int getInt(int func, String section, String key, int def) {
                // Only the key is matched, so func and section are ignored and one key serves
                // every section.
                return values.containsKey(key) ? values.get(key) : def;
            }
        });
    }
}
