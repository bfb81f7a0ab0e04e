// Stand-in for Volley's JsonArrayRequest (method, url, body, response listener, error listener).
package d.a.b.x;

import org.json.JSONArray;

import d.a.b.o;
import d.a.b.q;

public class g_2 extends o<JSONArray> {
    public g_2(int method, String url, JSONArray body, q.b_2<JSONArray> listener, q.a errorListener) {
        super(method, url, errorListener);
    }
}
