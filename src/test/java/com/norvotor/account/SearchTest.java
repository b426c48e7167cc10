/*
 * Checks that terms typed on the search screen are kept between visits. Two searches give two
 * history rows, a second search screen opened from home shows them again, and the delete icon
 * empties the list. The history outlives the first activity, since a new SearchActivity instance
 * reads it back. openFromHome reaches the screen the way a user does, through the home tab of the
 * main screen.
 */
package com.norvotor.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.MainActivity;
import com.norvotor.activity.SearchActivity;
import com.norvotor.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.dropStarted;
import static com.norvotor.TestSupport.fragment;
import static com.norvotor.TestSupport.root;
import static com.norvotor.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: search terms are kept, shown again on the next visit, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Counts the history adapter's items rather than the row views laid out on screen.
     */
    private static int rows(SearchActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_search)).getAdapter().getItemCount();
    }

    /** Opens the search screen from the launcher's home tab, as a user does. */
    private static SearchActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called before the click, so that the next intent read from the shadow comes from the
        // search click.
        dropStarted(main);
        click(fragment(main, MainFragment.class).getView(), R.id.tv_search);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails unless the home tab's search field starts SearchActivity.
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    @Test
    public void keepsShowsAndClearsHistory() throws Exception {
        // Only the stub server is needed here; the test logs no one in.
        TestSupport.server();
        SearchActivity activity = openFromHome();
        View root = root(activity);
        assertEquals(0, rows(activity));
        type(root, R.id.et_search, "集装箱");
        click(root, R.id.tv_search);
        type(root, R.id.et_search, "散货船");
        click(root, R.id.tv_search);
        assertEquals(2, rows(activity));

        SearchActivity again = openFromHome();
        // The second visit starts with the two terms typed on the first visit.
        assertEquals(2, rows(again));
        click(root(again), R.id.iv_delete);
        // The delete icon clears the whole history at once, from two rows down to zero.
        assertEquals(0, rows(again));
    }
}
