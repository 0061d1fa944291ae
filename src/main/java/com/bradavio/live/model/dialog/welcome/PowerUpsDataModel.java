/*
 * Reads four power-up counts (lifeline, fifty_gold, plustime, fifty_silver) from a JSON object as
 * ints. Each count is zero when its key or the object is missing, and getters and setters expose
 * them.
 */
package com.bradavio.live.model.dialog.welcome;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerUpsDataModel {
        private int fiftyGold;
        private int fiftySilver;
        private int lifeline;
        private int plustime;
    
        public PowerUpsDataModel(JSONObject responseObject) {
            // The zeroes are set first so that they survive an early exception.
            this.lifeline = 0;
            this.fiftyGold = 0;
            this.plustime = 0;
            this.fiftySilver = 0;
            if (responseObject != null) {
                // Keys are read in this order, and a JSONException stops the rest. For example,
                // {"lifeline":2,"fifty_gold":"x","plustime":1} leaves lifeline at 2 and the other
                // three at 0, because getInt throws on the non-numeric gold value.
                try {
                    this.lifeline = responseObject.has("lifeline") ? responseObject.getInt("lifeline") : 0;
                    this.fiftyGold = responseObject.has("fifty_gold") ? responseObject.getInt("fifty_gold") : 0;
                    this.plustime = responseObject.has("plustime") ? responseObject.getInt("plustime") : 0;
                    this.fiftySilver = responseObject.has("fifty_silver") ? responseObject.getInt("fifty_silver") : 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    
        public int getFifty_gold() {
            return this.fiftyGold;
        }
    
        public int getFifty_silver() {
            return this.fiftySilver;
        }
    
        public int getLifeline() {
            return this.lifeline;
        }
    
        public int getPlustime() {
            return this.plustime;
        }
    
        public void setFifty_gold(int i) {
            this.fiftyGold = i;
        }
    
        public void setFifty_silver(int i) {
            this.fiftySilver = i;
        }
    
        public void setLifeline(int i) {
            this.lifeline = i;
        }
    
        public void setPlustime(int i) {
            this.plustime = i;
        }
    }
