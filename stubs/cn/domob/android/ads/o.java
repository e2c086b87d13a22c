// Stand-in for the Domob Ads SDK (cn.domob.android.ads): the banner view. There is no ad network
// here, so a load answers "no fill" at once. It keeps the request's ids and targeting as given.
package cn.domob.android.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class o extends View {

    public final String publisherId;
    public final String placementId;
    public String size;
    public String spots;
    public String keywords;
    public String gender;
    public String birthday;
    public String postCode;
    private k listener;

    public o(Activity activity, String publisherId, String placementId) {
        this(activity, publisherId, placementId, false);
    }

    public o(Activity activity, String publisherId, String placementId, boolean autoRefresh) {
        super(activity);
        this.publisherId = publisherId;
        this.placementId = placementId;
    }

    public void a(String size) {
        this.size = size;
    }

    public void b(String spots) {
        this.spots = spots;
    }

    public void c(String keywords) {
        this.keywords = keywords;
    }

    public void d(String gender) {
        this.gender = gender;
    }

    public void e(String birthday) {
        this.birthday = birthday;
    }

    public void f(String postCode) {
        this.postCode = postCode;
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public void i() {
        Log.d("DomobStub", "banner load publisher:" + publisherId + " placement:" + placementId + " size:" + size);
        if (listener != null) {
            listener.onAdFailed(this, n.NO_FILL);
        }
    }
}
