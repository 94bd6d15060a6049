// Stand-in for the image library's request builder, under the name the code uses.
package s.z1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class j {

    // The model: an Integer resource id or a String address.
    public Object G;
    // Whether the model is set.
    public boolean M;
    public Context B;

    private s.v2.f options = new s.v2.f();

    public j a(s.v2.f options) {
        this.options = options;
        return this;
    }

    // Loads the model into the view: a resource at once, an address on a background thread with
    // the placeholder shown first and kept when the load fails.
    public void a(final ImageView view) {
        if (M && G instanceof Integer) {
            view.setImageResource((Integer) G);
            return;
        }
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        if (!M || G == null) {
            return;
        }
        final String address = G.toString();
        new Thread(new Runnable() {
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    // The placeholder stays.
                }
            }
        }).start();
    }
}
