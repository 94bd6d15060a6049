// Stand-in for the image library's cache key type, under the name the code uses.
package s.c2;

public class f {

    public final String key;

    public f(String key) {
        this.key = key;
    }
}
