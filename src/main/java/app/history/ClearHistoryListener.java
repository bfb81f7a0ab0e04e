/*
 * When tapped, reloads the fragment's history list from its database, deletes each entry by id,
 * then calls refreshList so the screen shows the emptied state.
 */
package app.history;

import android.view.View;

public class ClearHistoryListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.history.clear();
        fragment.history.addAll(fragment.database.getHistory());
        for (int i = 0; i < fragment.history.size(); i++) {
            fragment.database.deleteHistory(fragment.history.get(i).id);
        }
        fragment.refreshList();
    }
}
