/*
 * Row holder that keeps RViewholder's view lookups unchanged.
 */
package com.daldera.SuperTalentCochin.ratingapp.AdapterClass;

import android.view.View;

public class SLViewholder extends RViewholder {

    public SLViewholder(View view) {
        super(view);
    }
}
