/*
 * Binds a list of ModalHome entries to card views in a RecyclerView. Each card gets the entry's
 * name, an icon picked by event type, and its rating or a "Not Rated Yet!" text. Clicking a card
 * starts DetailedReview, passing the entry id as "UID" and the listType given at construction.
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

public class SLAdapter extends RecyclerView.Adapter<SLViewholder> {
    Context context;
    ArrayList<ModalHome> home_list = new ArrayList<>();
    Typeface face;
    String listType;

    /**
     * The list is kept by reference, not copied, so getItemCount follows its current size.
     */
    public SLAdapter(Context context,ArrayList<ModalHome> home_list, String listType) {
        this.context = context;
        this.home_list = home_list;
        this.listType=listType;
    }

    @Override
    public int getItemCount() {
        return home_list.size();
    }

    @Override
    public void onBindViewHolder(SLViewholder viewholder, int i) {
        face=Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        viewholder.item.setTypeface(face);
        viewholder.item.setText(home_list.get(i).getName());
        // Event values other than "single" all fall to the group icon.
        if(home_list.get(i).getEvent().equals("single")){

           viewholder.imageView.setImageResource(R.mipmap.single);
        }
        else {
            viewholder.imageView.setImageResource(R.mipmap.group);
        }
        String Rating = home_list.get(i).getRating();
        // An empty rating hides the star. A non-empty one such as "4.5" is shown beside it, and
        // the star is made visible again for reused holders.
        if(Rating.equals("")){

            viewholder.rating.setText("Not Rated Yet!");
            viewholder.star.setVisibility(View.GONE);

        }
        else {

            viewholder.rating.setText(Rating);
            viewholder.star.setVisibility(View.VISIBLE);
        }
        // Captured as final for the anonymous listener, which is replaced on every bind.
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
    public SLViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the card the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card, viewGroup, false);

        return new SLViewholder(view);
    }

}
