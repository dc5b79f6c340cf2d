/*
 * Holds one list row's views, each looked up once by id in the constructor, so an adapter can fill
 * in the name, rating, star, image and card without searching the row again.
 */
package com.daldera.SuperTalentCochin.ratingapp.AdapterClass;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldera.SuperTalentCochin.ratingapp.R;

public class RViewholder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private, so adapters in this package set them directly.
     */
    TextView item, rating;
    ImageView imageView, star;
    CardView cardView;

    public RViewholder(View view) {
        super(view);
        item = (TextView) view.findViewById(R.id.item);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        rating = (TextView) view.findViewById(R.id.rating);
        star = (ImageView) view.findViewById(R.id.star);
        cardView = (CardView) view.findViewById(R.id.cardView);
    }
}
