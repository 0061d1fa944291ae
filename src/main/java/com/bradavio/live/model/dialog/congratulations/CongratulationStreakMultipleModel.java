/*
 * Turns one JSON response into a list of reward entries for a multi-reward streak dialog, with one
 * lifeline-style model per fixed key. The order of the add calls fixes each entry's position in
 * the list.
 */
package com.bradavio.live.model.dialog.congratulations;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CongratulationStreakMultipleModel {
    private List<CongratulationStreakLifelineModel> congratulationStreakLifelineModelList = new ArrayList();

    public CongratulationStreakMultipleModel(JSONObject responseObject) {
        if (responseObject != null) {
            try {
                // Entries are added in the order lifeline, silver, gold, plustime, bundle,
                // reward_points, gamepoint, which gives indexes 0 to 6. A missing key still adds
                // an entry built from null, so a parse without errors yields seven items. If a
                // present key holds a non-object, getJSONObject throws and every later entry is
                // skipped; for example, a bad gold value leaves only two items. A null response
                // leaves the list empty.
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("lifeline") ? responseObject.getJSONObject("lifeline") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("silver") ? responseObject.getJSONObject("silver") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("gold") ? responseObject.getJSONObject("gold") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("plustime") ? responseObject.getJSONObject("plustime") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("bundle") ? responseObject.getJSONObject("bundle") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("reward_points") ? responseObject.getJSONObject("reward_points") : null));
                this.congratulationStreakLifelineModelList.add(new CongratulationStreakLifelineModel(responseObject.has("gamepoint") ? responseObject.getJSONObject("gamepoint") : null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this model.
     */
    public List<CongratulationStreakLifelineModel> getCongratulationStreakLifelineModelList() {
        return this.congratulationStreakLifelineModelList;
    }

    public void setCongratulationStreakLifelineModelList(List<CongratulationStreakLifelineModel> list) {
        this.congratulationStreakLifelineModelList = list;
    }
}
