/*
 * Two callbacks marking a request's start and its JSON result.
 */
package com.daldera.SuperTalentCochin.ratingapp.WebServices;

import org.json.JSONObject;

public interface NetworkOperation {
    public void started();
    public void completed(JSONObject jsonObject);
}
