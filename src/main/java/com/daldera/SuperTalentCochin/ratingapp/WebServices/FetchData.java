package com.daldera.SuperTalentCochin.ratingapp.WebServices;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class FetchData {
    NetworkOperation networkOperation;
    Context context;
    String url;
    static RequestQueue queue;
    public FetchData( NetworkOperation networkOperation, Context context, String url) {
        this.networkOperation =networkOperation;
        this.context = context;
        this.url = url;
    }
    /**
     * Sends a GET request to the url and reports the result to networkOperation: calls started()
     * before anything is sent, then completed() once per request on Volley's main-thread delivery.
     */
    public void fromServer()
    {
        networkOperation.started();
        // The queue is built on the first call and shared by every FetchData.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        networkOperation.completed(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request still reaches completed(), with null, so callers must
                        // treat null as failure.
                        networkOperation.completed(null);
                        //This code is executed if there is an error.
                        if (!(error instanceof NoConnectionError)) {
                            if (error instanceof ServerError) {
                                Toast.makeText(context, "ServerError", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "null", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

        //Set Timeout for this
        int socketTimeout = 12500;//12.5 seconds
        // Allows one retry. Volley grows the timeout by the multiplier, so the retry waits about
        // 25 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }
}
