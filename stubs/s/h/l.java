// Stand-in for the support library's compat activity: a plain activity.
package s.h;

public class l extends android.app.Activity {}
