// Stand-in for Volley's Response listeners: b_2 receives a response, a an error.
package d.a.b;

public class q {
    public interface b_2<T> {
    }

    public interface a {
        default void a(Exception error) {
        }
    }
}
