// Stand-in for the ad SDK's precondition helper.
package s.n1;

public final class f {
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
