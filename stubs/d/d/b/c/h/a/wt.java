// Stand-in for Google Mobile Ads' native-ad loader: q2 (load) fetches nothing, so no ad arrives.
package d.d.b.c.h.a;

import android.os.RemoteException;

public class wt {
    public wt(xt stub) {
    }

    public void q2(jt request) throws RemoteException {
    }
}
