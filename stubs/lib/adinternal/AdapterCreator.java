// Stand-in for the ad SDK's mediation adapter creator: carries nothing.
package lib.adinternal;

public final class AdapterCreator {}
