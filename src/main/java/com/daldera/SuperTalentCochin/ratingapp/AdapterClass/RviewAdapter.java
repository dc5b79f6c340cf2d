/*
 * Shows ModalHome entries as cards with a name, a single or group icon and a rating.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder fills it by position. A card
 * tap opens DetailedReview with the entry's id under "UID" and this adapter's listType under
 * "listType".
 */
package com.daldera.SuperTalentCochin.ratingapp.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldera.SuperTalentCochin.ratingapp.DetailedReview;
import com.daldera.SuperTalentCochin.ratingapp.ModelClass.ModalHome;
import com.daldera.SuperTalentCochin.ratingapp.R;

import java.util.ArrayList;

public class RviewAdapter extends RecyclerView.Adapter<RViewholder> {
    Context context;
    ArrayList<ModalHome> home_list =new ArrayList<>();
    String listType;
    Typeface face;

    /**
     * Stores the caller's list reference, so later changes to that list show up once the adapter
     * is notified.
     */
    public RviewAdapter(Context context, ArrayList<ModalHome> home_list, String listType) {
        this.context = context;
        this.home_list = home_list;
        this.listType=listType;
    }

    @Override
    public int getItemCount() {
        return home_list.size();
    }

    @Override
    public void onBindViewHolder(RViewholder viewholder, int i) {
        face=Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        viewholder.item.setTypeface(face);
        // Only the exact text "single" gets the single icon; anything else gets the group icon.
        if(home_list.get(i).getEvent().equals("single")){

            viewholder.imageView.setImageResource(R.mipmap.single);
        }
        else {
            viewholder.imageView.setImageResource(R.mipmap.group);
        }
        String Rating = home_list.get(i).getRating();
        // Both branches set the star's visibility because a recycled holder keeps whatever the
        // previous row left.
        if(Rating.equals("")){
            viewholder.star.setVisibility(View.GONE);
            viewholder.rating.setText("Not Rated Yet!");


        }
        else {
            viewholder.rating.setText(Rating);
            viewholder.star.setVisibility(View.VISIBLE);
        }
        viewholder.item.setText(home_list.get(i).getName());
        // Read on each bind, so the new listener carries this row's id.
        final String userid =home_list.get(i).getId();
        viewholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(),DetailedReview.class);
                intent.putExtra("UID",userid);
                intent.putExtra("listType", listType);
                view.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public RViewholder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // With attachToRoot false, the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.card, viewgroup, false);


        return new RViewholder(view);
    }


}
