package com.daldera.SuperTalentCochin.ratingapp.ModelClass;

/**
 * One row of a participant list: event is "single" or "group", rating is "" when not rated.
 */
public class ModalHome {
    String id, name, event, rating;

    public ModalHome(String id, String name, String event, String rating) {
        this.id = id;
        this.name = name;
        this.event = event;
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEvent() {
        return event;
    }

    public String getRating() {
        return rating;
    }
}
