// Stand-in for the ad SDK's ad listener base: empty callbacks for subclasses to override.
package s.e3;

public class b {
    public void d() {}

    public void a(int errorCode) {}
}
