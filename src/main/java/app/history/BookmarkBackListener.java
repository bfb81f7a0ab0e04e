/*
 * Toolbar back-icon handler that pops the back stack of the manager hosting the bookmark fragment,
 * closing that screen.
 */
package app.history;

import android.view.View;

public class BookmarkBackListener implements View.OnClickListener {

    public final BookmarkFragment bookmarkFragment;

    public BookmarkBackListener(BookmarkFragment bookmarkFragment) {
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public void onClick(View v) {
        bookmarkFragment.getParentFragmentManager().popBackStack();
    }
}
