// Stand-in for Volley's HurlStack, the HTTP client under the network; it opens no connection.
package d.a.b.x;

public class f_2 {
}
