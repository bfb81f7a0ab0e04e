// Stand-in for androidx.lifecycle.LifecycleObserver, for observers of c.o.r.
package c.o;

public interface h_2 extends androidx.lifecycle.LifecycleObserver {
}
