package com.daldera.SuperTalentCochin.ratingapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as a judge would and prints both lists: mvn -q test -Dtest=StartApp */
public class StartApp extends ContestTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[] {R.id.mainlist, R.id.shortlist}) {
            final RecyclerView list = (RecyclerView) activity.findViewById(id);
            await(() -> list.getChildCount() > 0);
            System.out.println(activity.getResources().getResourceEntryName(id) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("  " + ((TextView) row.findViewById(R.id.item)).getText() + "  "
                        + ((TextView) row.findViewById(R.id.rating)).getText());
            }
        }
    }
}
