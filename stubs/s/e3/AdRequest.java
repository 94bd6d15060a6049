// Stand-in for the ad SDK's ad request and its builder: they carry nothing.
package s.e3;

public final class AdRequest {
    public static final class Builder {
        public final State a = new State();

        public AdRequest build() {
            return new AdRequest();
        }

        public static final class State {
            public void a(String testDeviceId) {}
        }
    }
}
