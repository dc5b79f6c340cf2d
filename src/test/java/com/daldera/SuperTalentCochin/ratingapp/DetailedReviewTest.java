/*
 * Drives the participant detail screen in Robolectric against the contest server that ContestTest
 * starts. open launches DetailedReview with a participant id and list type, then waits until
 * loading ends or a toast appears. The tests check labels for single and group entries, posting a
 * rating and reading it back, navigation to the lists, and how failures surface.
 */
package com.daldera.SuperTalentCochin.ratingapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.daldera.SuperTalentCochin.ratingapp.WebServices.FetchData;
import com.daldera.SuperTalentCochin.ratingapp.WebServices.NetworkOperation;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailedReviewTest extends ContestTest {

    /**
     * Toasts are cleared first, so the wait and later toast checks see only what this launch
     * shows.
     */
    static DetailedReview open(String uid, String listType) throws Exception {
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedReview.class)
                .putExtra("UID", uid).putExtra("listType", listType);
        final DetailedReview activity = Robolectric.buildActivity(DetailedReview.class, intent).setup().get();
        // The wait stops at a hidden bar or any toast. await returns quietly at its time limit, so
        // a hang shows up as a failed assertion later.
        await(() -> activity.bar.getVisibility() == View.GONE || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void showsSingleAndGroupDetails() throws Exception {
        // Participant 1 is a single entry, so the group block stays hidden.
        DetailedReview single = open("1", "main");
        assertEquals("Anjali Menon", single.name_labal.getText().toString());
        assertEquals("anjali@mail.example", single.email_labal.getText().toString());
        assertEquals("Ernakulam Samaj", single.samaj_labal.getText().toString());
        assertEquals("Mohiniyattam recital", single.desc_labal.getText().toString());
        assertEquals("Single", single.event_labal.getText().toString());
        assertEquals(View.GONE, single.groupLayout.getVisibility());
        assertEquals(View.VISIBLE, single.submit.getVisibility());

        // Participant 2 is a group, so the team leader and members labels are filled.
        DetailedReview group = open("2", "main");
        assertEquals("Group", group.event_labal.getText().toString());
        assertEquals(View.VISIBLE, group.groupLayout.getVisibility());
        assertEquals("Arjun Nair", group.teamleader_labal.getText().toString());
        assertEquals("Arjun Nair, Diya Thomas, Meera Pillai", group.team_members_labal.getText().toString());
    }

    @Test
    public void ratingIsPostedOnceStarsAreSetAndThenShownAsRated() throws Exception {
        DetailedReview activity = open("2", "shortlist");
        // With no stars set, the click only toasts. The pause and looper run let any stray request
        // land, and the empty server mean proves nothing was posted.
        activity.submit.performClick();
        assertEquals("Invalid rating! Try again.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", server.mean("shortlist", "2"));

        activity.ratingBar.setRating(4);
        activity.submit.performClick();
        // The bar turning indicator-only marks a successful post. The server's mean of this
        // device's single rating is then 4.0.
        await(() -> activity.ratingBar.isIndicator());
        assertEquals("4.0", server.mean("shortlist", "2"));
        assertEquals(View.GONE, activity.submit.getVisibility());

        // A new launch for the same device and list reads the stored rating back. Ratings are kept
        // per list, so participant 2 in main can still be rated.
        DetailedReview rated = open("2", "shortlist");
        assertTrue(rated.ratingBar.isIndicator());
        assertEquals(4f, rated.ratingBar.getRating(), 0f);
        assertEquals(View.GONE, rated.submit.getVisibility());
        assertFalse(open("2", "main").ratingBar.isIndicator());

        // The lists screen shows the mean and the star only on the shortlist row.
        MainActivity lists = MainActivityTest.openLists();
        assertEquals("Rhythm Kids | 4.0 | star shown",
                MainActivityTest.row((RecyclerView) lists.findViewById(R.id.shortlist), 1));
        assertEquals("Rhythm Kids | Not Rated Yet! | star hidden",
                MainActivityTest.row((RecyclerView) lists.findViewById(R.id.mainlist), 1));
    }

    @Test
    public void upArrowAndBackKeyStartTheLists() throws Exception {
        DetailedReview activity = open("1", "main");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar, so clicking each one presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Up and back each start one MainActivity with NEW_TASK and CLEAR_TASK set; the two
        // started intents are read in order.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        }
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        // Participant 99 is unknown to the server. Its 404 reaches the screen as a ClientError
        // toast, with the bar hidden.
        DetailedReview activity = open("99", "main");
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.bar.getVisibility());

        // This is seeded non-null, so the null check below proves completed ran with null.
        final JSONObject[] answer = {new JSONObject()};
        // A list nobody is on also gets a 404. This direct call must toast ServerError and hand
        // null to completed.
        new FetchData(new NetworkOperation() {
            @Override
            public void started() {
            }

            @Override
            public void completed(JSONObject jsonObject) {
                answer[0] = jsonObject;
            }
        }, activity, "http://talentcontest.example/index.php/home/getParticipants?listType=none").fromServer();
        await(() -> "ServerError".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ServerError", ShadowToast.getTextOfLatestToast());
        assertNull(answer[0]);

        DetailedReview rating = open("1", "main");
        // With the server stopped, the post fails and the wait expects submit to be visible again.
        server.stop();
        rating.ratingBar.setRating(3);
        rating.submit.performClick();
        await(() -> rating.submit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rating.submit.getVisibility());
    }
}
