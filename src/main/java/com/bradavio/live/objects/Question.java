/*
 * Holds one quiz question: English and Urdu text for the question and three options, the answer
 * value, question number, prize amount, audio URL, sponsor name and logo, a lifeline flag and the
 * source JSON. Every field is public and also has a getter and setter, so direct field writes and
 * setter calls change the same storage. Unlike BradavioUser and PollQuestion, it does not
 * implement Serializable.
 */
package com.bradavio.live.objects;

import org.json.JSONObject;

public class Question {
    public boolean LifeLineDeduction;
    public String Sponsor_Logo;
    public String Sponsor_Name;
    /**
     * answer is a plain int with no range check against the three option pairs.
     */
    public int answer;
    public String audio_url;
    /**
     * Keeps the JSONObject reference as given, so later changes to that object show through
     * getJsonQuestion.
     */
    public JSONObject jsonQuestion;
    public int number;
    public String option1_eng;
    public String option1_urdu;
    public String option2_eng;
    public String option2_urdu;
    public String option3_eng;
    public String option3_urdu;
    /**
     * prize_money is a float, which holds whole numbers exactly only up to 16777216; 16777217 is
     * stored as 16777216.
     */
    public float prize_money;
    public String question_eng;
    public String question_urdu;

    public int getAnswer() {
        return answer;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public JSONObject getJsonQuestion() {
        return jsonQuestion;
    }

    public int getNumber() {
        return number;
    }

    public String getOption1_eng() {
        return option1_eng;
    }

    public String getOption1_urdu() {
        return option1_urdu;
    }

    public String getOption2_eng() {
        return option2_eng;
    }

    public String getOption2_urdu() {
        return option2_urdu;
    }

    public String getOption3_eng() {
        return option3_eng;
    }

    public String getOption3_urdu() {
        return option3_urdu;
    }

    public float getPrize_money() {
        return prize_money;
    }

    public String getQuestion_eng() {
        return question_eng;
    }

    public String getQuestion_urdu() {
        return question_urdu;
    }

    public String getSponsor_Logo() {
        return Sponsor_Logo;
    }

    public String getSponsor_Name() {
        return Sponsor_Name;
    }

    public boolean isLifeLineDeduction() {
        return LifeLineDeduction;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setJsonQuestion(JSONObject jsonQuestion) {
        this.jsonQuestion = jsonQuestion;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left is the field, not the parameter.
     */
    public void setLifeLineDeduction(boolean lifeLineDeduction) {
        LifeLineDeduction = lifeLineDeduction;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOption1_eng(String option1_eng) {
        this.option1_eng = option1_eng;
    }

    public void setOption1_urdu(String option1_urdu) {
        this.option1_urdu = option1_urdu;
    }

    public void setOption2_eng(String option2_eng) {
        this.option2_eng = option2_eng;
    }

    public void setOption2_urdu(String option2_urdu) {
        this.option2_urdu = option2_urdu;
    }

    public void setOption3_eng(String option3_eng) {
        this.option3_eng = option3_eng;
    }

    public void setOption3_urdu(String option3_urdu) {
        this.option3_urdu = option3_urdu;
    }

    public void setPrize_money(float prize_money) {
        this.prize_money = prize_money;
    }

    public void setQuestion_eng(String question_eng) {
        this.question_eng = question_eng;
    }

    public void setQuestion_urdu(String question_urdu) {
        this.question_urdu = question_urdu;
    }

    /**
     * Assigns the parameter s to the field; no "this." is needed because the names differ.
     */
    public void setSponsor_Logo(String s) {
        Sponsor_Logo = s;
    }

    public void setSponsor_Name(String s) {
        Sponsor_Name = s;
    }
}
