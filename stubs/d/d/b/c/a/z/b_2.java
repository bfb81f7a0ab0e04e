// Stand-in for Google Mobile Ads' InitializationStatus.
package d.d.b.c.a.z;

public interface b_2 {
}
