// Stand-in for Volley's BasicNetwork: this build reaches no server (no socket, no host lookup), so
// every request fails with an IOException.
package d.a.b.x;

import java.io.IOException;

import d.a.b.o;

public class b_2 {
    public b_2(f_2 stack) {
    }

    public void perform(o<?> request) throws IOException {
        throw new IOException("No network in this build: " + request.url);
    }
}
