package com.daldera.SuperTalentCochin.ratingapp;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

/** Starts the app as a judge would and prints both lists: mvn -q test -Dtest=StartApp */
public class StartApp extends ContestTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.openLists();
        for (int id : new int[] {R.id.mainlist, R.id.shortlist}) {
            RecyclerView list = (RecyclerView) activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + MainActivityTest.row(list, i));
            }
        }
    }
}
