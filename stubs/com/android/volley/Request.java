// Stand-in for Volley's Request: mSequence its sequence number, mRequestQueue its queue,
// mShouldCache whether it may be answered from the cache (true by default, so it goes through the
// cache queue first); addMarker logs a step.
package com.android.volley;

import android.util.Log;

public abstract class Request<T> implements Comparable<Request<T>> {
    public final String mUrl;
    public final Response.ErrorListener mErrorListener;
    public Integer mSequence;
    public RequestQueue mRequestQueue;
    public boolean mShouldCache = true;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.mUrl = url;
        this.mErrorListener = errorListener;
    }

    public interface Method {
        int GET = 0;
    }

    public void addMarker(String marker) {
        Log.v("Volley", marker + " " + mUrl);
    }

    public void deliverError(Exception error) {
        if (mRequestQueue != null) {
            synchronized (mRequestQueue.mCurrentRequests) {
                mRequestQueue.mCurrentRequests.remove(this);
            }
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // Orders by sequence alone; Volley compares priority first, then sequence.
        return mSequence.intValue() - other.mSequence.intValue();
    }
}
