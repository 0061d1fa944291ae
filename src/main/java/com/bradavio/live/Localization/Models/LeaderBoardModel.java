/*
 * Reads four strings and a nested background object from a JSONObject. Each string falls back to
 * "" when its key is missing. The background is built from the background_main_color object, or
 * from null when that key or the JSON is absent. Getters and setters expose the fields without
 * further parsing.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class LeaderBoardModel {


    private String tvHeaderLeaderBoard="";
    private String btnAllTimeLeaderboard="";
    private String btnThisWeekLeaderboard="";
    private String btnLastGameLeaderboard="";
    private BackgroundColor backgroundMainColor;

    /**
     * The try wraps every read, so a thrown exception stops parsing at that key. Fields already
     * read keep their values, later strings stay "", and backgroundMainColor stays null. The
     * caller still receives the partly filled object.
     */
    public LeaderBoardModel(JSONObject jsonObject) {

        try {

            if (jsonObject!=null) {

                tvHeaderLeaderBoard = jsonObject.has("tvHeaderLeaderBoard") ? jsonObject.getString("tvHeaderLeaderBoard") : "";

                // The three button keys end in Leaderboard with a lower-case b, while the header
                // key uses LeaderBoard. Each must match the JSON exactly.
                btnAllTimeLeaderboard = jsonObject.has("btnAllTimeLeaderboard") ? jsonObject.getString("btnAllTimeLeaderboard") : "";

                btnThisWeekLeaderboard = jsonObject.has("btnThisWeekLeaderboard") ? jsonObject.getString("btnThisWeekLeaderboard") : "";

                btnLastGameLeaderboard = jsonObject.has("btnLastGameLeaderboard") ? jsonObject.getString("btnLastGameLeaderboard") : "";

                backgroundMainColor = new BackgroundColor(jsonObject.has("background_main_color") ? jsonObject.getJSONObject("background_main_color") : null);
            }else
                backgroundMainColor = new BackgroundColor(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public String getBtnAllTimeLeaderboard() {
        return btnAllTimeLeaderboard;
    }

    public String getBtnLastGameLeaderboard() {
        return btnLastGameLeaderboard;
    }

    public String getBtnThisWeekLeaderboard() {
        return btnThisWeekLeaderboard;
    }

    public String getTvHeaderLeaderBoard() {
        return tvHeaderLeaderBoard;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setBtnAllTimeLeaderboard(String btnAllTimeLeaderboard) {
        this.btnAllTimeLeaderboard = btnAllTimeLeaderboard;
    }

    public void setBtnLastGameLeaderboard(String btnLastGameLeaderboard) {
        this.btnLastGameLeaderboard = btnLastGameLeaderboard;
    }

    public void setBtnThisWeekLeaderboard(String btnThisWeekLeaderboard) {
        this.btnThisWeekLeaderboard = btnThisWeekLeaderboard;
    }

    public void setTvHeaderLeaderBoard(String tvHeaderLeaderBoard) {
        this.tvHeaderLeaderBoard = tvHeaderLeaderBoard;
    }
}
