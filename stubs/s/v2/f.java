// Stand-in for the image library's request options, under the name the code uses.
package s.v2;

public class f {

    public int placeholder;
    public s.c2.f signature;

    public f a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public f a(s.c2.f signature) {
        this.signature = signature;
        return this;
    }
}
