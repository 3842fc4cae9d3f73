// Stand-in for the Kuaishou ad SDK: main-looper posting and ad views.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class Stub {
    static final int LATENCY = 50;

    static void post(Runnable r, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /** A FrameLayout of TextViews; posts "show", reports "click" or the clicked text; "close" removes it. */
    static View show(Context c, final Events e, String... texts) {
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

    static void open(Activity activity, View ad) {
        activity.addContentView(ad, new ViewGroup.LayoutParams(-1, -1));
    }

    interface Events {
        void on(String event, View ad);
    }
}
