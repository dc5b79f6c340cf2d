/*
 * Shows one participant's details and lets the device submit a rating for them. onCreate reads the
 * "UID" and "listType" extras, takes the device's ANDROID_ID as a token, and posts these to the
 * details endpoint. The JSON reply goes to loadData, which fills the views, stores the participant
 * id in the static uid, and either locks the rating bar or wires the submit button. Submitting
 * posts the token, uid, stars and list type through PostData; both requests go through one static
 * Volley queue, and back navigation restarts MainActivity as a fresh task.
 */
package com.daldera.SuperTalentCochin.ratingapp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daldera.SuperTalentCochin.ratingapp.ModelClass.DetailedModal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

public class DetailedReview extends AppCompatActivity {
    private static final String URL = "http://talentcontest.example/index.php/home/getParticipaintdetails";
    private static final String SUBMIT_URL= "http://talentcontest.example/index.php/home/submitRating";
    /**
     * Form field names for the two POST requests. Both send deviceToken and listType; the details
     * request adds pId, and the submit request adds userId and rating.
     */
    public static final String KEY_Token ="deviceToken" ;
    public static final String KEY_UID = "userId";
    public static final String KEY_RATING="rating";
    public static final String KEY_Type="listType";
    public static final String KEY_PID="pId";
    TextView Sname,name_labal,Semail,email_labal,Sevent,event_labal,Ssamaj,samaj_labal,Steamleader,teamleader_labal,
            team_members_labal,Steammembers,Sdesc,desc_labal;
    Toolbar topToolBar;
    CardView groupLayout;
    ProgressBar bar;
    String title=null,Devicetoken=null;
    /**
     * Starts as the text "null" and is replaced by the userid from the details reply. PostData
     * sends it, so it only holds a real id once loadData has run.
     */
    public static String uid ="null";
    /**
     * Static, so every instance shares one queue; onCreate builds it once from the application
     * context, which outlives a single activity.
     */
    static RequestQueue requestQueue;
    String listtype;
    Typeface face,rb,rl;
   private SmallBang mSmallBang;
    RatingBar ratingBar;
    Button submit;
    /**
     * Stays 0 unless the reply's rating parses as a float.
     */
    float rating_value;

    private void Set_toolbar() {

        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);
        topToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setHomeAsUpIndicator(getColoredArrow());
        topToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Clearing the task leaves MainActivity as the only activity, rather than returning
               // to whatever was below this screen.
               Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);


            }
        });
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle("Participant Details");
        // The transparent expanded title hides the text while the header is open, so "Participant
        // Details" only shows once the toolbar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(Color.rgb(46, 49, 146));
    }

    private Drawable getColoredArrow() {
        final Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // mutate() gives the drawable its own state, so the blue tint does not carry over to other
        // uses of the same resource.
        if (drawable != null&&wrappedDrawable!=null) {
            drawable.mutate();
            DrawableCompat.setTint(wrappedDrawable, Color.BLUE);
        }

        return wrappedDrawable;
    }

    /**
     * Looks up each view and applies the fonts. onCreate must load face, rb and rl first, because
     * the setTypeface calls here read those fields once.
     */
    private void initialisation(){

        bar=(ProgressBar)findViewById(R.id.progressBar);
        mSmallBang = SmallBang.attach2Window(this);
        name_labal=(TextView)findViewById(R.id.name);
        name_labal.setTypeface(face);
        email_labal=(TextView)findViewById(R.id.email);
        email_labal.setTypeface(face);
        event_labal=(TextView)findViewById(R.id.eventtype);
        event_labal.setTypeface(face);
        samaj_labal=(TextView)findViewById(R.id.samaj_name);
        samaj_labal.setTypeface(face);
        teamleader_labal=(TextView)findViewById(R.id.lead_label);
        teamleader_labal.setTypeface(face);
        team_members_labal=(TextView)findViewById(R.id.memberslist);
        team_members_labal.setTypeface(face);
        desc_labal=(TextView)findViewById(R.id.desc_text);
        desc_labal.setTypeface(rl);
        ratingBar=(RatingBar)findViewById(R.id.ratingBar);
        submit=(Button)findViewById(R.id.button);
        groupLayout=(CardView)findViewById(R.id.grouplayout);
        Sname=(TextView)findViewById(R.id.namelabel);
        Sname.setTypeface(face);
        Semail=(TextView)findViewById(R.id.emaillabel);
        Semail.setTypeface(face);
        Sevent=(TextView)findViewById(R.id.eventlabel);
        Sevent.setTypeface(face);
        Ssamaj=(TextView)findViewById(R.id.samaj_label);
        Ssamaj.setTypeface(face);
        Steamleader=(TextView)findViewById(R.id.lead_label_text);
        Steamleader.setTypeface(face);
        Steammembers=(TextView)findViewById(R.id.members_label);
        Steammembers.setTypeface(face);
        Sdesc=(TextView)findViewById(R.id.desc_label);
        Sdesc.setTypeface(rb);

    }

    /**
     * Sends the chosen stars. On success the bar becomes read-only; on failure the error is shown
     * and the submit button, hidden when the click went out, comes back for another try.
     */
    public void PostData(final String Device_token, final float rating, final String type) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, SUBMIT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("submitresponse",response);
                        ratingBar.setIsIndicator(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                        submit.setVisibility(View.VISIBLE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_Token, Device_token);
                params.put(KEY_UID, uid);
                // The float is sent as its text form; for example, 3.5 stars becomes "3.5".
                params.put(KEY_RATING,String.valueOf(rating));
                params.put(KEY_Type,type);

                return params;
            }
        };

        // Waits 12500 ms on the first attempt, with Volley's default retry count and backoff
        // factor, before reporting a timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(12500,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the participant's details. The progress bar shown in onCreate is hidden on both
     * outcomes, and only a successful reply reaches loadData.
     */
    public void PostUID(final String UID, final String devicetoken, final String type) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        bar.setVisibility(View.GONE);
                        loadData(response);
                        Log.d("responsealex",response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        bar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_PID, UID);
                params.put(KEY_Token, devicetoken);
                params.put(KEY_Type,type);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(12500,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    public void loadData(String response){
       try {

            JSONObject jsonObject=new JSONObject(response);
           Log.d("jewl",response);
            // All fields sit under the "Data" object. A missing key throws JSONException, which
            // the outer catch turns into a toast, leaving the views unfilled.
            JSONObject jsonChild=jsonObject.getJSONObject("Data");
            String Uid=jsonChild.getString("userid");
            String name=jsonChild.getString("name");
            String email=jsonChild.getString("email");
            String samaj=jsonChild.getString("samaj");
            String desc=jsonChild.getString("description");
            String event=jsonChild.getString("event");
            String leader=jsonChild.getString("TeamLead");
            String members=jsonChild.getString("members");
            String rated =jsonChild.getString("rated");
           String RATING = jsonChild.getString("rating");

            final DetailedModal modal = new DetailedModal(Uid,name,email,samaj,desc,event,leader,members);
            name_labal.setText(modal.getName());
            email_labal.setText(modal.getEmail());
            samaj_labal.setText(modal.getSamaj());
            teamleader_labal.setText(modal.getTeamlead());
            desc_labal.setText(modal.getDescription());
            team_members_labal.setText(modal.getMembers());
            title=name_labal.getText().toString();
            // Saved for PostData, which sends this id from the reply rather than the one from the
            // intent.
            uid =Uid;
           try {
                rating_value = Float.parseFloat(RATING);
           }catch (NumberFormatException e){
                Toast.makeText(this, "not rated", Toast.LENGTH_SHORT).show();
           }
          // Event "1" means a single entry, so the group card is hidden; any other value shows it.
          if(event.equals("1")){
              groupLayout.setVisibility(View.GONE);
              event_labal.setText("Single");

          }
            else{
              groupLayout.setVisibility(View.VISIBLE);
              event_labal.setText("Group");}
            // When the reply marks the entry as rated, submit is hidden and the stored stars are
            // shown read-only; for example, "4.0" fills four stars.
            if(rated.equals("1")){
                submit.setVisibility(View.GONE);
               ratingBar.setRating(rating_value);
                ratingBar.setIsIndicator(true);

            }
            else
            {
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submit.setVisibility(View.VISIBLE);
                        ratingBar.setIsIndicator(false);
                        float rating=ratingBar.getRating();
                        String str =String.valueOf(rating);
                        // Zero stars counts as no choice. The text check works because
                        // String.valueOf(0f) is "0.0", while 2.5 gives "2.5" and is posted.
                        if(str.equals("0.0")||str.equals("")){
                            Toast.makeText(DetailedReview.this,"Invalid rating! Try again.",Toast.LENGTH_SHORT).show();

                        }
                        else {
                            PostData(Devicetoken, rating, listtype);
                            mSmallBang.bang(groupLayout, 500, new SmallBangListener() {
                                @Override
                                public void onAnimationStart() {

                                }

                                @Override
                                public void onAnimationEnd() {

                                }
                            });
                            // Hidden right after posting so a second tap cannot send again;
                            // PostData's error listener shows it again.
                            submit.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_review);
        face=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        rb=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        rl=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        initialisation();
        // Stays visible until PostUID's reply or error arrives.
        bar.setVisibility(View.VISIBLE);
        Devicetoken = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Intent intent =getIntent();
        // getExtras() needs the starting intent to carry extras, which the list adapters' card
        // clicks supply.
        String id =intent.getExtras().getString("UID");
        listtype=intent.getExtras().getString("listType");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        PostUID(id,Devicetoken,listtype);
        Set_toolbar();

        // A RatingBar's progress drawable is a three-layer LayerDrawable, so indexes 0 to 2 exist.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.full_star), PorterDuff.Mode.SRC_ATOP);// for filled stars
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.semi_star), PorterDuff.Mode.SRC_ATOP);// for half filled stars
        // Layer 0 is the background drawn behind empty stars.
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.no_star), PorterDuff.Mode.SRC_ATOP);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Returning true consumes the back key, so the default finish does not run and
        // MainActivity is started as a new task instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }

       return super.onKeyDown(keyCode, event);
    }

}
