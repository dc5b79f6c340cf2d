/*
 * Checks the lists screen. Both RecyclerViews fill from the contest server, taps start
 * DetailedReview with the row's id and list type, and reopening adds no network threads. row,
 * openLists and dispatchers are shared with the other tests.
 */
package com.daldera.SuperTalentCochin.ratingapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ContestTest {

    /**
     * Joins a row's name, rating text and star visibility, e.g. "Rhythm Kids | 4.0 | star shown".
     * position indexes laid-out children, so the row must be attached.
     */
    static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.item)).getText() + " | "
                + ((TextView) row.findViewById(R.id.rating)).getText() + " | star "
                + (row.findViewById(R.id.star).getVisibility() == View.VISIBLE ? "shown" : "hidden");
    }

    static MainActivity openLists() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for four main rows and two shortlist rows, the counts the server's data gives. If
        // they never appear, the wait simply times out and the test's assertions fail.
        await(() -> ((RecyclerView) activity.findViewById(R.id.mainlist)).getChildCount() == 4
                && ((RecyclerView) activity.findViewById(R.id.shortlist)).getChildCount() == 2);
        return activity;
    }

    static long dispatchers() {
        // Counts live Volley NetworkDispatcher threads across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void showsBothListsAndOpensTheTappedParticipant() throws Exception {
        MainActivity activity = openLists();
        RecyclerView main = (RecyclerView) activity.findViewById(R.id.mainlist);
        RecyclerView shortlist = (RecyclerView) activity.findViewById(R.id.shortlist);
        assertEquals(View.GONE, activity.bar.getVisibility());
        assertEquals("Anjali Menon | Not Rated Yet! | star hidden", row(main, 0));
        assertEquals("Coastal Beats | Not Rated Yet! | star hidden", row(main, 3));
        assertEquals("Rhythm Kids | Not Rated Yet! | star hidden", row(shortlist, 1));

        // The third main row is participant 3, so the intent carries UID 3 and list type main.
        main.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedReview.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("UID"));
        assertEquals("main", intent.getStringExtra("listType"));

        // The second shortlist row is participant 2, so the intent carries UID 2 and list type
        // shortlist.
        shortlist.getChildAt(1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("UID"));
        assertEquals("shortlist", intent.getStringExtra("listType"));

        // Opening the lists a second time must leave the count of dispatcher threads unchanged.
        long dispatchers = dispatchers();
        openLists();
        assertEquals(dispatchers, dispatchers());
    }
}
