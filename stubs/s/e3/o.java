// Stand-in for the ad SDK's video controller: there is never any video.
package s.e3;

public final class o {
    public void a(a callbacks) {}

    public boolean a() {
        return false;
    }

    public abstract static class a {
        public void a() {}
    }
}
