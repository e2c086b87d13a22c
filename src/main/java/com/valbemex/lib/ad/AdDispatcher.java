package com.valbemex.lib.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Package-private contract for the four ad lifecycle hooks; each hook receives the AdConfig so an
 * implementation can decide, per ad type, whether to act.
 */
interface AdDispatcher {

    void onMainActivityCreate(Activity activity, AdConfig adConfig);

    void onApplicationCreate(Context context, AdConfig adConfig);

    void showAll(Activity activity, AdConfig adConfig);

    void showExit(Activity activity, AdConfig adConfig);

}
