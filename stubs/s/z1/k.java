// Stand-in for the image library's request manager, under the name the code uses.
package s.z1;

import android.content.Context;

public class k {

    private final Context context;

    public k(Context context) {
        this.context = context;
    }

    // A new request for a drawable.
    public j c() {
        j request = new j();
        request.B = context;
        return request;
    }
}
