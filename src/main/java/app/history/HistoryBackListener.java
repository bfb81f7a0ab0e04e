/*
 * Toolbar back-icon handler that pops the back stack of the manager hosting the history fragment,
 * closing that screen.
 */
package app.history;

import android.view.View;

public class HistoryBackListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    public HistoryBackListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
