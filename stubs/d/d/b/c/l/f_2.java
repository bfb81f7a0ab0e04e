// Stand-in for Google Play tasks' OnSuccessListener: b(result) receives the task's result.
package d.d.b.c.l;

public interface f_2 {
    void b(Object result);
}
