// Stand-in for androidx.lifecycle.Lifecycle, for its Event enum (a); c.o.r sends ON_START.
package c.o;

public abstract class e_2 {
    public enum a {
        ON_START
    }
}
