/*
 * Shows two participant lists, main and shortlist, each in its own RecyclerView filled from a JSON
 * answer fetched for that list type. onCreate makes an empty list for each one and passes the same
 * object to its adapter and to load. The fetch callback refills that list in place and then calls
 * notifyDataSetChanged. Both fetches share one progress bar.
 */
package com.daldera.SuperTalentCochin.ratingapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.daldera.SuperTalentCochin.ratingapp.AdapterClass.RviewAdapter;
import com.daldera.SuperTalentCochin.ratingapp.AdapterClass.SLAdapter;
import com.daldera.SuperTalentCochin.ratingapp.ModelClass.ModalHome;
import com.daldera.SuperTalentCochin.ratingapp.WebServices.FetchData;
import com.daldera.SuperTalentCochin.ratingapp.WebServices.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private static final String LIST_URL = "http://talentcontest.example/index.php/home/getParticipants?listType=";
    ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        ArrayList<ModalHome> main_list = new ArrayList<>(), short_list = new ArrayList<>();
        load(R.id.mainlist, new RviewAdapter(this, main_list, "main"), main_list, "main");
        load(R.id.shortlist, new SLAdapter(this, short_list, "shortlist"), short_list, "shortlist");
    }

    /**
     * Sets up the view first, so rows appear as soon as the callback fills the list. The request
     * URL is LIST_URL with the list type appended, e.g. ...getParticipants?listType=main.
     */
    private void load(int listId, final RecyclerView.Adapter adapter, final ArrayList<ModalHome> home_list, String listType) {
        RecyclerView list = (RecyclerView) findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new FetchData(new NetworkOperation() {
            @Override
            public void started() {
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void completed(JSONObject jsonObject) {
                bar.setVisibility(View.GONE);
                // A null answer leaves the old rows as they were; the bar is already hidden above.
                if (jsonObject == null) {
                    return;
                }
                try {
                    JSONArray data = jsonObject.getJSONArray("data");
                    // The list is cleared only after "data" is read, so a reply without it throws
                    // before the old rows are lost.
                    home_list.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        // getString throws on a missing key, which ends the loop and skips
                        // notifyDataSetChanged.
                        home_list.add(new ModalHome(row.getString("id"), row.getString("name"),
                                row.getString("event"), row.getString("rating")));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this, LIST_URL + listType).fromServer();
    }
}
