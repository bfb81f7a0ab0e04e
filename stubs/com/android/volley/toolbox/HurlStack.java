// Stand-in for Volley's HurlStack, the HTTP client under the network; it opens no connection.
package com.android.volley.toolbox;

public class HurlStack {
}
