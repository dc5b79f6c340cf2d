/*
 * Holds one entry's eight text values, all set together by the constructor and each readable and
 * replaceable through its own getter and setter.
 */
package com.daldera.SuperTalentCochin.ratingapp.ModelClass;

public class DetailedModal {
    /**
     * These fields have package access, so classes in this package can read or change them without
     * going through the accessors.
     */
    String userid, name, email, samaj, description, event, teamlead;

    /**
     * Members is kept as a single String, not a collection, so no per-member structure is held
     * here.
     */
    String members;

    /**
     * Arguments are stored exactly as passed, with no checks, so null or empty values stay until a
     * setter replaces them.
     */
    public DetailedModal(String userid, String name, String email, String samaj, String description, String event, String teamlead, String members) {
        this.userid = userid;
        this.name = name;
        this.email = email;
        this.samaj = samaj;
        this.description = description;
        this.event = event;
        this.teamlead = teamlead;
        this.members = members;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getEvent() {
        return event;
    }

    public String getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getSamaj() {
        return samaj;
    }

    public String getTeamlead() {
        return teamlead;
    }

    public String getUserid() {
        return userid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSamaj(String samaj) {
        this.samaj = samaj;
    }

    public void setTeamlead(String teamlead) {
        this.teamlead = teamlead;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
