// Stand-in for Volley's DiskBasedCache over the folder m supplies; no response ever arrives, so it
// stays empty.
package d.a.b.x;

public class d_2 {
    public d_2(m folder) {
    }
}
