/*
 * Contract for an ad source that loads through an AdLoadListener, then shows into an Activity's
 * container while reporting to an AdListenerBase.
 */
package com.cmcm.ad.waterfall.callback;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdDisplay {

    void show(Activity context,ViewGroup container, AdInfo adInfo, AdListenerBase listener);

    void load(AdLoadListener listener);

}
