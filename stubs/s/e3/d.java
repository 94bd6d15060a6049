// Stand-in for the ad SDK's ad request and its builder: they carry nothing.
package s.e3;

public final class d {
    public final Internal a = new Internal();

    public static final class Internal {}

    public static final class a {
        public final State a = new State();

        public d a() {
            return new d();
        }

        public static final class State {
            public void a(String testDeviceId) {}
        }
    }
}
