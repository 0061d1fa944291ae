/*
 * Holds one player's view of a live question round as a plain Serializable bean: question text and
 * options in English and Urdu, answer and lifeline state, coin counters, winners, display flags
 * and settings such as mode and showTime. There is no logic beyond field access, so every value is
 * whatever a caller last set or its declared default. Lists, the showTime array and testersList
 * are stored and returned by reference, so a caller changing them changes this object. With no
 * declared serialVersionUID, Java computes one from the class shape, so adding, removing or
 * retyping a field makes copies serialized earlier unreadable.
 */
package com.bradavio.live.model;

import java.io.Serializable;
import java.util.List;

public class PlayerGameState implements Serializable {
    /**
     * Starts as an empty string, while playingStatus, questionEng and the other strings without an
     * initializer start as null.
     */
    private String status = "";
    private String playingStatus;
    private String stream = "";
    private String questionEng;
    private  int level;
    private String questionUrdu ;
    private String questionEvent;
    private String onlinePlayerStatus;
    private  int latency;
    private String prizeMoney ;
    private SerializableStringList testersList;
    private  int lifelineusedQuestion ;
    private  int eliminatedQuestion ;
    private  int paidLifeUsedQuestion ;
    private String waterMark = "";
    /**
     * Starts at 1 rather than the int default of 0.
     */
    private  int rejoinGameTimes = 1;
    /**
     * Starts true; the booleans without an initializer, such as popup and paused, start false.
     */
    private boolean allowLifelinePopup = true;
    private  int coinPlusTimes ;
    private String showPopupInapp = "";
    /**
     * For Java serialization to succeed, the list placed here, like every List field, must have a
     * serializable runtime class such as ArrayList.
     */
    private List<String> allowedPurchases;
    private String deviceId = "";
    private String onlinePlayers = "";
    private String hintText = "";
    private  int questionRm ;
    private boolean active;
    private boolean sponsor = false;
    private String coinColor = "";
    private  int coinGoldTimes ;
    private  int coinSilverTimes ;
    private List<String> optionsEng;
    private boolean winnersProcessed;
    private boolean allowOnlineDocument;
    /**
     * Defaults to "Realtime"; setMode accepts any string, including null, without checking it.
     */
    private String mode = "Realtime";
    private boolean popup;
    private List<String> optionsUrdu;
    private int selectedAnswer;
    private boolean lifelineused;
    private boolean paused;
    private String sponsorLogoUrl = "";
    /**
     * Three empty strings by default, so getShowTime returns null only after setShowTime(null).
     */
    private String[] showTime = {"", "", ""};
    private boolean hasJoined;
    private int pageIndex;
    private boolean slowInternet;
    private int answerFor;
    private List<String> winners;
    private List<Long> answerCounter;
    private int round;
    private int totalQuestions;
    /**
     * Starts at 0.0f, and nothing in this class limits its range.
     */
    private float volume;
    private boolean paidLife;
    private boolean receivingAnswer;
    private boolean lifelineDeduction;
    private int answer;
    private int winnersCount;

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public int getPaidLifeUsedQuestion() {
        return paidLifeUsedQuestion;
    }

    public void setPaidLifeUsedQuestion(int paidLifeUsedQuestion) {
        this.paidLifeUsedQuestion = paidLifeUsedQuestion;
    }

    public int getLifelineusedQuestion() {
        return lifelineusedQuestion;
    }

    public int getEliminatedQuestion() {
        return eliminatedQuestion;
    }

    public void setLifelineusedQuestion(int lifelineusedQuestion) {
        this.lifelineusedQuestion = lifelineusedQuestion;
    }

    public void setEliminatedQuestion(int eliminatedQuestion) {
        this.eliminatedQuestion = eliminatedQuestion;
    }

    public void setPaidLife(boolean paidLife) {
        this.paidLife = paidLife;
    }

    public int getRejoinGameTimes() {
        return rejoinGameTimes;
    }

    public void setRejoinGameTimes(int rejoinGameTimes) {
        this.rejoinGameTimes = rejoinGameTimes;
    }

    public boolean isAllowLifelinePopup() {
        return allowLifelinePopup;
    }

    public void setAllowLifelinePopup(boolean allowLifelinePopup) {
        this.allowLifelinePopup = allowLifelinePopup;
    }

    public int getCoinPlusTimes() {
        return coinPlusTimes;
    }

    public void setCoinPlusTimes(int coinPlusTimes) {
        this.coinPlusTimes = coinPlusTimes;
    }

    public String getShowPopupInapp() {
        return showPopupInapp;
    }

    public void setShowPopupInapp(String showPopupInapp) {
        this.showPopupInapp = showPopupInapp;
    }

    /**
     * Writes to hintText, not to the field questionUrdu. The field questionUrdu backs
     * setQuestionUrdu and getQuestionUrdu.
     */
    public void setHint(String hint) {
        this.hintText = hint;
    }
    public String getHint() {
        return hintText;
    }
    /**
     * Keeps the list by reference, and getAllowedPurchases returns that same list.
     */
    public void setAllowedPurchases(List<String> allowedPurchases) {
        this.allowedPurchases = allowedPurchases;
    }
    public List<String> getAllowedPurchases() {
        return allowedPurchases;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setOnlinePlayers(String onlinePlayers) {
        this.onlinePlayers = onlinePlayers;
    }

    public String getOnlinePlayers() {
        return onlinePlayers;
    }

    public int getQuestionRm() {
        return questionRm;
    }

    public String getCoinColor() {
        return coinColor;
    }

    public int getCoinGoldTimes() {
        return coinGoldTimes;
    }

    public int getCoinSilverTimes() {
        return coinSilverTimes;
    }

    public void setQuestionRm(int questionRm) {
        this.questionRm = questionRm;
    }

    public void setCoinColor(String coinColor) {
        this.coinColor = coinColor;
    }

    public void setCoinGoldTimes(int coinGoldTimes) {
        this.coinGoldTimes = coinGoldTimes;
    }

    public void setCoinSilverTimes(int coinSilverTimes) {
        this.coinSilverTimes = coinSilverTimes;
    }

    public void setSponsorLogoUrl(String sponsorLogoUrl) {
        this.sponsorLogoUrl = sponsorLogoUrl;
    }

    /**
     * The only constructor, so every instance is given its active flag; all other fields start at
     * their declared or Java defaults.
     */
    public PlayerGameState(boolean active) {
        this.active = active;
    }

    public String getSponsorLogoUrl() {
        return sponsorLogoUrl;
    }

    /**
     * Returns the array itself, so writing to an element changes this object's showTime.
     */
    public String[] getShowTime() {
        return showTime;
    }

    /**
     * Stores the given array by reference, and its length is not checked, so the three-element
     * shape of the default is not kept.
     */
    public void setShowTime(String[] showTime) {
        this.showTime = showTime;
    }

    public void setAllowOnlineDocument(boolean allowOnlineDocument) {
        this.allowOnlineDocument = allowOnlineDocument;
    }

    public boolean isAllowOnlineDocument() {
        return allowOnlineDocument;
    }

    /**
     * Keeps the caller's list by reference, and getOptionsEng returns that same list;
     * setOptionsUrdu behaves the same way.
     */
    public void setOptionsEng(List<String> optionsEng) {
        this.optionsEng = optionsEng;
    }

    public List<String> getOptionsEng() {
        return optionsEng;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Stores the holder by reference, so its items are whatever list the holder was built with.
     */
    public void setTestersList(SerializableStringList testersList) {
        this.testersList = testersList;
    }

    public SerializableStringList getTestersList() {
        return testersList;
    }

    /**
     * Declared among the methods; a field's position has no effect in Java, and this one starts
     * null.
     */
    private String sessionKey;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Set independently of winners; nothing here keeps it equal to the size of that list.
     */
    public void setWinnersCount(int winnersCount) {
        this.winnersCount = winnersCount;
    }

    public int getWinnersCount() {
        return winnersCount;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isSponsor() {
        return sponsor;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setOptionsUrdu(List<String> optionsUrdu) {
        this.optionsUrdu = optionsUrdu;
    }

    public List<String> getOptionsUrdu() {
        return optionsUrdu;
    }

    /**
     * Any int is accepted; this class does not tie it to the size of optionsEng or optionsUrdu.
     */
    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setLifelineused(boolean lifelineused) {
        this.lifelineused = lifelineused;
    }

    public boolean isLifelineused() {
        return lifelineused;
    }

    public void setPrizeMoney(String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public String getPrizeMoney() {
        return prizeMoney;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSlowInternet(boolean slowInternet) {
        this.slowInternet = slowInternet;
    }

    public void setAnswerFor(int answerFor) {
        this.answerFor = answerFor;
    }

    /**
     * No copy is made, so later changes to the caller's list show through getWinners;
     * setAnswerCounter works the same way.
     */
    public void setWinners(List<String> winners) {
        this.winners = winners;
    }

    public List<String> getWinners() {
        return winners;
    }

    public void setAnswerCounter(List<Long> answerCounter) {
        this.answerCounter = answerCounter;
    }

    public List<Long> getAnswerCounter() {
        return answerCounter;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getRound() {
        return round;
    }

    /**
     * No check here ties it to round or level.
     */
    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setWinnersProcessed(boolean winnersProcessed) {
        this.winnersProcessed = winnersProcessed;
    }

    public boolean isWinnersProcessed() {
        return winnersProcessed;
    }

    public void setLifelineDeduction(boolean lifelineDeduction) {
        this.lifelineDeduction = lifelineDeduction;
    }

    public boolean isLifelineDeduction() {
        return lifelineDeduction;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getAnswer() {
        return answer;
    }

    public void setReceivingAnswer(boolean receivingAnswer) {
        this.receivingAnswer = receivingAnswer;
    }

    public boolean isReceivingAnswer() {
        return receivingAnswer;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public int getLatency() {
        return latency;
    }

    public void setQuestionEng(String questionEng) {
        this.questionEng = questionEng;
    }

    public String getQuestionEng() {
        return questionEng;
    }

    /**
     * Backed by the field questionUrdu, which is separate from getHint and setHint; those use
     * hintText.
     */
    public void setQuestionUrdu(String questionUrdu) {
        this.questionUrdu = questionUrdu;
    }

    public String getQuestionUrdu() {
        return questionUrdu;
    }

    /**
     * Writes onlineUsers, the int field declared just below, which is separate from the String
     * onlinePlayers.
     */
    public void setOnlineUsers(int onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    private int onlineUsers;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setOnlinePlayerStatus(String onlinePlayerStatus) {
        this.onlinePlayerStatus = onlinePlayerStatus;
    }

    public String getOnlinePlayerStatus() {
        return onlinePlayerStatus;
    }

    public void setQuestionEvent(String questionEvent) {
        this.questionEvent = questionEvent;
    }

    public String getQuestionEvent() {
        return questionEvent;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStream() {
        return stream;
    }

    /**
     * Replaces the value given to the constructor.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setPlayingStatus(String playingStatus) {
        this.playingStatus = playingStatus;
    }

    public String getPlayingStatus() {
        return playingStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
