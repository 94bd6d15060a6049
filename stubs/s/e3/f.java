// Stand-in for the ad SDK's banner view: an empty view; no ad service is contacted.
package s.e3;

import android.content.Context;
import android.view.View;

public final class f extends View {
    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(e adSize) {}

    public void a(d request) {}
}
