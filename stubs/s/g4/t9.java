// Stand-in for the ad SDK's mediation adapter creator: carries nothing.
package s.g4;

public final class t9 {}
