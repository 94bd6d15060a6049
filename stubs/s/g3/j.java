// Stand-in for the ad SDK's native ad; none is ever made, as no ad service is contacted.
package s.g3;

import s.e3.o;

public abstract class j {
    public abstract o h();

    public abstract String d();

    public abstract String b();

    public abstract String c();

    public abstract String e();

    public abstract String g();

    public abstract String a();

    public abstract Double f();

    public interface a {
        void a(j nativeAd);
    }
}
