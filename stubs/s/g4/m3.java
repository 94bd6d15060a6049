// Stand-in for the ad SDK's native-ad implementation: its images and icon.
package s.g4;

import java.util.List;

import s.g3.j;

public abstract class m3 extends j {
    public List<n1> b;

    public n1 c;
}
