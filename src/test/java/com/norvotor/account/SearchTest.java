package com.norvotor.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.account.AccountTests.click;
import static com.norvotor.account.AccountTests.type;
import static org.junit.Assert.assertEquals;

/** Job 8: search terms are kept, shown again on the next visit, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static int rows(SearchActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_search)).getAdapter().getItemCount();
    }

    @Test
    public void keepsShowsAndClearsHistory() throws Exception {
        TestSupport.server();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals(0, rows(activity));
        type(root, R.id.et_search, "集装箱");
        click(root, R.id.tv_search);
        type(root, R.id.et_search, "散货船");
        click(root, R.id.tv_search);
        assertEquals(2, rows(activity));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(2, rows(again));
        click(again.getWindow().getDecorView(), R.id.iv_delete);
        assertEquals(0, rows(again));
    }
}
