// Stand-in for Volley's Response listeners: Listener receives a response, ErrorListener an error.
package com.android.volley;

public class Response {
    public interface Listener<T> {
    }

    public interface ErrorListener {
        /**
         * Volley requires this; here it does nothing.
         */
        default void onErrorResponse(Exception error) {
        }
    }
}
