// Stand-in for the push SDK's log-level call (y(log level, visual level)); there is no push service.
package d.g;

public class f2 {
    public enum p {
        VERBOSE, NONE
    }

    public static void y(p logLevel, p visualLevel) {
    }
}
