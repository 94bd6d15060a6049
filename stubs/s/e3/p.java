// Stand-in for the ad SDK's video options and their builder: they carry nothing.
package s.e3;

public final class p {
    public static final class a {
        public p a() {
            return new p();
        }
    }
}
