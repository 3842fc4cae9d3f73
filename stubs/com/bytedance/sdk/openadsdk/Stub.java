// Stand-in helper shared by the GDT, Pangle, Kuaishou and GroMore ad SDK stand-ins: main-looper posting, id parsing and ad views.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Stub {
    public static final int LATENCY = 50;

    public static void post(Runnable r, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /** The number, or -1; only a positive one fills. */
    public static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A FrameLayout of TextViews; posts "show", reports "click" or the clicked text; "close" removes it. */
    public static View show(Context c, final Events e, String... texts) {
        final FrameLayout ad = new FrameLayout(c);
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String event = v == ad ? "click" : ((TextView) v).getText().toString();
                if (event.equals("close") && ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                e.on(event, ad);
            }
        };
        ad.setOnClickListener(l);
        for (String text : texts) {
            TextView t = new TextView(c);
            t.setText(text);
            t.setOnClickListener(l);
            ad.addView(t);
        }
        post(new Runnable() {
            @Override
            public void run() {
                e.on("show", ad);
            }
        }, 0);
        return ad;
    }

    public static void open(Activity activity, View ad) {
        activity.addContentView(ad, new ViewGroup.LayoutParams(-1, -1));
    }

    public interface Events {
        void on(String event, View ad);
    }
}
