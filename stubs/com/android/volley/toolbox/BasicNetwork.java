// Stand-in for Volley's BasicNetwork: this build reaches no server (no socket, no host lookup), so
// every request fails with an IOException.
package com.android.volley.toolbox;

import com.android.volley.Request;

import java.io.IOException;

public class BasicNetwork {
    public BasicNetwork(HurlStack stack) {
    }

    public void performRequest(Request<?> request) throws IOException {
        throw new IOException("No network in this build: " + request.mUrl);
    }
}
