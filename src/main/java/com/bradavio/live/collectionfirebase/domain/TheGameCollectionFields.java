/*
 * Holds one mutable snapshot of live-game state and settings as private fields with plain getters
 * and setters and no other logic. This covers question text and options, answer tracking, lifeline
 * and coin counters, ad and sponsor flags, stream and directory settings, and lucky draw and
 * winner data. Callers create it through one of two constructors, then fill and read fields in any
 * order; no method depends on another or checks its input. Fields start either with explicit
 * defaults or with Java defaults (null, 0, false), so readers must allow for null lists, maps and
 * objects that were never set.
 */
package com.bradavio.live.collectionfirebase.domain;

import com.bradavio.live.objects.PollQuestion;
import com.bradavio.live.socket.OnlinePlayerSocket;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Default Java serialization writes every non-transient field. The PollQuestion,
 * OnlinePlayerSocket, TestersDocument, list and map objects held here must therefore be
 * serializable at write time, or writing fails with NotSerializableException.
 */
public class TheGameCollectionFields implements Serializable {
    private boolean lifelineused;
    /**
     * The string fields given an initializer start as "" rather than null, so they stay non-null
     * unless a caller or the two-argument constructor stores null into them.
     */
    private String status = "";
    private String streamSettingsUrl = "";
    private int currentQuestion = 0;
    private String fbMessage = "";
    private boolean sponsor = false;
    /**
     * minVersionAndroid has no initializer and so starts at 0.0f, the same value
     * termsOfUseFirestoreVersion is given explicitly.
     */
    private float minVersionAndroid;
    private float termsOfUseFirestoreVersion = 0f;
    private String host = "";
    /**
     * Defaults to "Realtime". It is read and written through getmDocumentName and
     * setmDocumentName, whose names do not match the field.
     */
    private String documentName = "Realtime";
    private boolean allowOnlineDocument = false;
    private boolean onlinePlayerDocumentExists = false;
    private String sponsorLogoUrl = "";
    /**
     * Starts as a three-element array of empty strings. getNextGameText returns this same array,
     * so a caller writing into it changes this object, and setNextGameText can replace it with an
     * array of any length or with null.
     */
    private String[] nextGameText = new String[]{"", "", ""};
    private int questionRm = 0;
    private String coinColor = "";
    private int coinGoldTimes = 0;
    private int coinSilverTimes = 0;
    private String onlinePlayers = "";
    private String deviceId = "";
    private String showPopupInapp = "";
    private int coinPlusTimes = 0;
    private boolean lifelineDeduction;
    /**
     * allowLifelinePopup, fileSystem and executeStreakCampaign are the only boolean fields that
     * start true; every other boolean starts false.
     */
    private boolean allowLifelinePopup = true;
    private boolean admob;
    /**
     * rejoinGameTimes starts at 1, while every other int field starts at 0.
     */
    private int rejoinGameTimes = 1;
    private int rejoinGamePkr = 0;
    /**
     * List and Map fields have no initializer and stay null until their setter runs. Setters store
     * the caller's instance itself, so later changes the caller makes to that list or map show
     * through the getter.
     */
    private List<String> allowedPurchases;
    private int lifelineusedQuestion = 0;
    private int eliminatedQuestion = 0;
    private int totalRewardPoints = 0;
    private int answerFor;
    /**
     * Each entry is an untyped Map<String, Object>, as is dvcDetails and liveGameRewardVideo, so
     * readers must cast the values they take out.
     */
    private List<Map<String, Object>> luckydraw;
    private int paidLifeUsedQuestion = 0;
    private String waterMark = "";
    private boolean fileSystem = true;
    private int pincode = 0;
    private String socketAddress = "";
    private String realtime = "";
    private double sharePerUser = 0;
    private String eventListenerType = "";
    private String lastGame = "";
    private List<String> gameAdsPriority;
    private List<String> outputDirs;
    private boolean enableLuckyWheel = false;
    private List<String> readDir;
    private int dashboardWait = 0;
    private int apacheWait = 0;
    /**
     * Defaults to "urdu"; setLanguage_android can overwrite it with any string, including null.
     */
    private String language_android = "urdu";
    private String rewardType;
    private int luckyDrawLedgerWait = 0;
    private List<String> brandShowContent;
    private boolean isBrandShow = false;
    private boolean dvcShow = false;
    private Map<String, Object> dvcDetails;
    private TestersDocument testersDocument;
    private boolean isSpectatorAllow = false;
    private int promocodeMaxHits = 0;
    private int webgamesApisHitThreshold = 0;
    private boolean winnersProcessed;
    /**
     * Package-private, final and created once with the object, with no setter. getPollQuestion
     * therefore always returns this same PollQuestion, and poll data can only change by mutating
     * it in place.
     */
    final PollQuestion pollQuestion = new PollQuestion();
    private List<String> questionSponsorUrls;
    private List<String> promocodeMenuUrls;
    private int dailychallengeAddition = 0;
    private int dailychallengeDeduction = 0;
    private List<String> streamSettings;
    private boolean executeStreakCampaign = true;
    private boolean fragmentDemoActivityFlag;
    private String nextShowTime = "";
    private boolean mainActivityFlag;
    private Map<String, Object> liveGameRewardVideo;
    private List<Long> answerCounter;
    private boolean acceptAnswer;
    /**
     * Stays null unless the two-argument constructor sets it to "playing" or setPlaying_status is
     * called.
     */
    private String playingStatus;
    private String onlinePlayerStatus;
    private List<String> inputDirs;
    private boolean receivingAnswer;
    private int selectedAnswer;
    private List<String> optionsEng;
    private List<String> optionsUrdu;
    private String questionEvent;
    private String questionEng;
    private String questionUrdu;
    private OnlinePlayerSocket onlinePlayerSocket;
    private int total_questions;
    private boolean showAd;
    private List<String> dailyChallengeCategories;
    private boolean showRewardedVideoButton;
    private boolean show_consoli_rewarded_live;
    private boolean runAds;
    /**
     * Plain ints starting at 0 with no bounds check on either setter.
     */
    private int max_capacity = 0;
    private int stream_connect = 0;
    private boolean showAdFullScreen;
    private String prizeMoney;
    private int winningAmount;
    private int winnersCount;
    private int answer;
    private boolean paidLife;
    private boolean showLuckyWinners = false;
    private boolean luckyWinnersProcessed = false;
    private int latency;
    private boolean slowInternet;
    private int onlineUsers;
    /**
     * Read through displayPopup and written through setPopup; there is no getPopup or isPopup.
     */
    private boolean popup;

    /**
     * Sets only mainActivityFlag, so status keeps its "" default and playingStatus stays null. For
     * example, new TheGameCollectionFields(true) gives getStatus() "" and getPlaying_status()
     * null.
     */
    public TheGameCollectionFields(boolean mainActivityFlag) {
        this.mainActivityFlag = mainActivityFlag;
    }

    /**
     * Also stores status as given and sets playingStatus to "playing". For example, new
     * TheGameCollectionFields(false, "live") gives getStatus() "live" and getPlaying_status()
     * "playing". Passing null for status replaces the "" default with null.
     */
    public TheGameCollectionFields(boolean mainActivityFlag, String status) {
        this.status = status;
        this.playingStatus = "playing";
        this.mainActivityFlag = mainActivityFlag;
    }

    /**
     * Reads isBrandShow; the matching writer is setIs_brand_show.
     */
    public boolean Is_brand_show() {
        return isBrandShow;
    }

    public boolean displayPopup() {
        return popup;
    }

    /**
     * Accessor names use an underscore spelling that differs from the field names, here
     * acceptAnswer, so trace a value by its accessor name rather than its field name.
     */
    public boolean getAccept_answer() {
        return this.acceptAnswer;
    }

    public List<String> getAllowed_purchases() {
        return allowedPurchases;
    }

    public int getAnswer() {
        return answer;
    }

    public List<Long> getAnswerCounter() {
        return answerCounter;
    }

    public int getAnswer_for() {
        return answerFor;
    }

    public int getApache_wait() {
        return apacheWait;
    }

    public List<String> getBrand_show_content() {
        return this.brandShowContent;
    }

    public String getCoin_color() {
        return coinColor;
    }

    public int getCoin_gold_times() {
        return coinGoldTimes;
    }

    public int getCoin_plus_times() {
        return coinPlusTimes;
    }

    public int getCoin_silver_times() {
        return coinSilverTimes;
    }

    public int getCurrent_question() {
        return currentQuestion;
    }

    public List<String> getDailyChallengeCategories() {
        return dailyChallengeCategories;
    }

    public int getDailychallenge_addition() {
        return dailychallengeAddition;
    }

    public int getDailychallenge_deduction() {
        return dailychallengeDeduction;
    }

    public int getDashboard_wait() {
        return dashboardWait;
    }

    /**
     * Reads deviceId through the pair getDeviceID and setDeviceID, spelled with a capital ID.
     */
    public String getDeviceID() {
        return deviceId;
    }

    public Map<String, Object> getDvc_details() {
        return dvcDetails;
    }

    public int getEliminated_question() {
        return eliminatedQuestion;
    }

    public String getEvent_listener_type() {
        return eventListenerType;
    }

    public String getFb_message() {
        return fbMessage;
    }

    public boolean getFragmentDemoActivityFlag() {
        return fragmentDemoActivityFlag;
    }

    public List<String> getGame_ads_priority() {
        return gameAdsPriority;
    }

    public String getHost() {
        return host;
    }

    public List<String> getInputDirs() {
        return inputDirs;
    }

    public String getLanguage_android() {
        return language_android;
    }

    public String getLastGame() {
        return lastGame;
    }

    public int getLatency() {
        return latency;
    }

    public boolean getLifeline_Deduction() {
        return this.lifelineDeduction;
    }

    public int getLifelineused_question() {
        return lifelineusedQuestion;
    }

    public Map<String, Object> getLive_game_reward_video() {
        return liveGameRewardVideo;
    }

    public int getLucky_draw_ledger_wait() {
        return luckyDrawLedgerWait;
    }

    /**
     * Returns the stored list itself, or null if setLuckydraw was never called.
     */
    public List<Map<String, Object>> getLuckydraw() {
        return luckydraw;
    }

    /**
     * getMainActivityFlag and isMainActivityFlag both return the same field, so either name reads
     * the value from the constructor or the last setMainActivityFlag call.
     */
    public boolean getMainActivityFlag() {
        return mainActivityFlag;
    }

    public int getMax_capacity() {
        return max_capacity;
    }

    public float getMinVersionAndroid() {
        return minVersionAndroid;
    }

    public String[] getNextGameText() {
        return nextGameText;
    }

    public String getNext_show_time() {
        return nextShowTime;
    }

    /**
     * Null until setOnlinePlayerSocket runs, since neither constructor creates one.
     */
    public OnlinePlayerSocket getOnlinePlayerSocket() {
        return onlinePlayerSocket;
    }

    public String getOnlinePlayerStatus() {
        return onlinePlayerStatus;
    }

    public String getOnline_players() {
        return onlinePlayers;
    }

    public int getOnline_users() {
        return onlineUsers;
    }

    public List<String> getOptions_Eng() {
        return optionsEng;
    }

    public List<String> getOptions_Urdu() {
        return optionsUrdu;
    }

    public List<String> getOutputDirs() {
        return outputDirs;
    }

    public int getPaidLife_used_question() {
        return paidLifeUsedQuestion;
    }

    public int getPincode() {
        return pincode;
    }

    public String getPlaying_status() {
        return playingStatus;
    }

    public PollQuestion getPollQuestion() {
        return pollQuestion;
    }

    public String getPrizeMoney() {
        return prizeMoney;
    }

    public int getPromocode_max_hits() {
        return promocodeMaxHits;
    }

    public List<String> getPromocode_menu_urls() {
        return this.promocodeMenuUrls;
    }

    public String getQuestion_Eng() {
        return questionEng;
    }

    public String getQuestion_Event() {
        return questionEvent;
    }

    public int getQuestion_Rm() {
        return questionRm;
    }

    public String getQuestion_Urdu() {
        return questionUrdu;
    }

    public List<String> getQuestion_sponsor_urls() {
        return questionSponsorUrls;
    }

    public List<String> getReadDir() {
        return readDir;
    }

    public String getRealtime() {
        return realtime;
    }

    public boolean getReceiving_answer() {
        return receivingAnswer;
    }

    public int getRejoin_game_pkr() {
        return rejoinGamePkr;
    }

    public int getRejoin_game_times() {
        return rejoinGameTimes;
    }

    public String getRewardType() {
        return this.rewardType;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public double getSharePerUser() {
        return sharePerUser;
    }

    public String getShow_popup_inapp() {
        return showPopupInapp;
    }

    public String getSocketAddress() {
        return socketAddress;
    }

    public String getSponsor_logo_url() {
        return sponsorLogoUrl;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getStreamSettings() {
        return streamSettings;
    }

    /**
     * streamSettingsUrl (a string) and streamSettings (a list) are separate fields with separate
     * setters; setting one leaves the other unchanged.
     */
    public String getStreamSettingsURL() {
        return streamSettingsUrl;
    }

    public int getStream_connect() {
        return stream_connect;
    }

    public float getTermsOfUseFirestoreVersion() {
        return termsOfUseFirestoreVersion;
    }

    /**
     * Null until setTestersDocument runs, since neither constructor creates one.
     */
    public TestersDocument getTestersDocument() {
        return testersDocument;
    }

    public int getTotalRewardPoints() {
        return totalRewardPoints;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public String getWater_mark() {
        return waterMark;
    }

    public int getWebgames_apis_hit_threshold() {
        return webgamesApisHitThreshold;
    }

    public int getWinnersCount() {
        return winnersCount;
    }

    public boolean getWinners_processed() {
        return winnersProcessed;
    }

    public int getWinningAmount() {
        return winningAmount;
    }

    public String getmDocumentName() {
        return documentName;
    }

    public boolean isAdmob() {
        return admob;
    }

    public boolean isAllow_Lifeline_Popup() {
        return allowLifelinePopup;
    }

    public boolean isAllow_online_document() {
        return allowOnlineDocument;
    }

    /**
     * dvcShow and dvcDetails are set independently, so a true flag does not imply getDvc_details
     * returns a non-null map.
     */
    public boolean isDvc_show() {
        return dvcShow;
    }

    public boolean isEnable_lucky_wheel() {
        return enableLuckyWheel;
    }

    public boolean isExecuteStreakCampaign() {
        return this.executeStreakCampaign;
    }

    public boolean isFileSystem() {
        return fileSystem;
    }

    public boolean isIs_spectator_allow() {
        return isSpectatorAllow;
    }

    public boolean isLifelineused() {
        return this.lifelineused;
    }

    /**
     * luckyWinnersProcessed and winnersProcessed are separate flags; setting one leaves the other
     * as it was.
     */
    public boolean isLucky_winners_processed() {
        return this.luckyWinnersProcessed;
    }

    public boolean isMainActivityFlag() {
        return mainActivityFlag;
    }

    public boolean isOnlinePlayerDocumentExists() {
        return onlinePlayerDocumentExists;
    }

    public boolean isPaidLife() {
        return paidLife;
    }

    public boolean isRunAds() {
        return runAds;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public boolean isShowAdFullScreen() {
        return showAdFullScreen;
    }

    public boolean isShow_consoli_rewarded_live() {
        return this.show_consoli_rewarded_live;
    }

    public boolean isShow_lucky_winners() {
        return this.showLuckyWinners;
    }

    public boolean isShow_rewarded_video_button() {
        return showRewardedVideoButton;
    }

    public boolean isSlow_internet() {
        return this.slowInternet;
    }

    public boolean isSponsor() {
        return this.sponsor;
    }

    /**
     * Setters only assign. None validates a range, rejects null or touches another field, so
     * keeping related values consistent with each other is up to the caller.
     */
    public void setAccept_answer(boolean accept_answer) {
        this.acceptAnswer = accept_answer;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public void setAllow_Lifeline_Popup(boolean allowed) {
        this.allowLifelinePopup = allowed;
    }

    public void setAllow_online_document(boolean allow_online_document) {
        this.allowOnlineDocument = allow_online_document;
    }

    public void setAllowed_purchases(List<String> val) {
        this.allowedPurchases = val;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setAnswerCounter(List<Long> answerCounter) {
        this.answerCounter = answerCounter;
    }

    public void setAnswer_for(int answer_for) {
        this.answerFor = answer_for;
    }

    public void setApache_wait(int apache_wait) {
        this.apacheWait = apache_wait;
    }

    public void setBrand_show_content(List<String> brand_show_content) {
        this.brandShowContent = brand_show_content;
    }

    public void setCoin_color(String coin_color) {
        this.coinColor = coin_color;
    }

    public void setCoin_gold_times(int coin_gold_times) {
        this.coinGoldTimes = coin_gold_times;
    }

    public void setCoin_plus_times(int coin_plus_times) {
        this.coinPlusTimes = coin_plus_times;
    }

    public void setCoin_silver_times(int coin_silver_times) {
        this.coinSilverTimes = coin_silver_times;
    }

    public void setCurrent_question(int current_question) {
        this.currentQuestion = current_question;
    }

    public void setDailyChallengeCategories(List<String> dailyChallengeCategories) {
        this.dailyChallengeCategories = dailyChallengeCategories;
    }

    public void setDailychallenge_addition(int addition) {
        this.dailychallengeAddition = addition;
    }

    public void setDailychallenge_deduction(int deduction) {
        this.dailychallengeDeduction = deduction;
    }

    public void setDashboard_wait(int dashboard_wait) {
        this.dashboardWait = dashboard_wait;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the map reference as given; passing null clears the details while dvcShow stays
     * unchanged.
     */
    public void setDvc_details(Map<String, Object> dvc_hash_data_obj) {
        this.dvcDetails = dvc_hash_data_obj;
    }

    public void setDvc_show(boolean dvc_show) {
        this.dvcShow = dvc_show;
    }

    public void setEliminated_question(int eliminated_question) {
        this.eliminatedQuestion = eliminated_question;
    }

    public void setEnable_lucky_wheel(boolean enable_lucky_wheel) {
        this.enableLuckyWheel = enable_lucky_wheel;
    }

    public void setEvent_listener_type(String event_listener_type) {
        this.eventListenerType = event_listener_type;
    }

    public void setExecuteStreakCampaign(boolean executeStreakCampaign) {
        this.executeStreakCampaign = executeStreakCampaign;
    }

    public void setFb_message(String fb_message) {
        this.fbMessage = fb_message;
    }

    public void setFileSystem(boolean fileSystem) {
        this.fileSystem = fileSystem;
    }

    public void setFragmentDemoActivityFlag(boolean fragmentDemoActivityFlag) {
        this.fragmentDemoActivityFlag = fragmentDemoActivityFlag;
    }

    public void setGame_ads_priority(List<String> game_ads_priority) {
        this.gameAdsPriority = game_ads_priority;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInputDirs(List<String> inputDirs) {
        this.inputDirs = inputDirs;
    }

    /**
     * The only writer of isBrandShow, whose reader is Is_brand_show.
     */
    public void setIs_brand_show(boolean is_brand_show) {
        this.isBrandShow = is_brand_show;
    }

    public void setIs_spectator_allow(boolean is_spectator_allow) {
        this.isSpectatorAllow = is_spectator_allow;
    }

    public void setLanguage_android(String language_andoid) {
        this.language_android = language_andoid;
    }

    public void setLastGame(String lastGame) {
        this.lastGame = lastGame;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setLifeline_Deduction(boolean lifeline_Deduction) {
        this.lifelineDeduction = lifeline_Deduction;
    }

    public void setLifelineused(boolean lifelineused) {
        this.lifelineused = lifelineused;
    }

    public void setLifelineused_question(int lifelineused_question) {
        this.lifelineusedQuestion = lifelineused_question;
    }

    public void setLive_game_reward_video(Map<String, Object> live_game_reward_video) {
        this.liveGameRewardVideo = live_game_reward_video;
    }

    public void setLucky_draw_ledger_wait(int lucky_draw_ledger_wait) {
        this.luckyDrawLedgerWait = lucky_draw_ledger_wait;
    }

    public void setLucky_winners_processed(boolean lucky_winners_processed) {
        this.luckyWinnersProcessed = lucky_winners_processed;
    }

    public void setLuckydraw(List<Map<String, Object>> luckydraw) {
        this.luckydraw = luckydraw;
    }

    /**
     * Changes the value both getMainActivityFlag and isMainActivityFlag return, overriding what
     * the constructor set.
     */
    public void setMainActivityFlag(boolean mainActivityFlag) {
        this.mainActivityFlag = mainActivityFlag;
    }

    public void setMax_capacity(int max_capacity) {
        this.max_capacity = max_capacity;
    }

    public void setMinVersionAndroid(float minVersionAndroid) {
        this.minVersionAndroid = minVersionAndroid;
    }

    /**
     * Replaces the array reference and accepts null or an array shorter than three elements, so
     * code that indexes into getNextGameText must check its length.
     */
    public void setNextGameText(String[] nextGameText) {
        this.nextGameText = nextGameText;
    }

    public void setNext_show_time(String next_show_time) {
        this.nextShowTime = next_show_time;
    }

    public void setOnlinePlayerDocumentExists(boolean onlinePlayerDocumentExists) {
        this.onlinePlayerDocumentExists = onlinePlayerDocumentExists;
    }

    public void setOnlinePlayerSocket(OnlinePlayerSocket onlinePlayerSocket) {
        this.onlinePlayerSocket = onlinePlayerSocket;
    }

    public void setOnlinePlayerStatus(String onlinePlayerStatus) {
        this.onlinePlayerStatus = onlinePlayerStatus;
    }

    public void setOnline_players(String online_players) {
        this.onlinePlayers = online_players;
    }

    /**
     * The value is stored in onlineUsers and returned by getOnline_users.
     */
    public void setOnline_users(int online_users_amongst_winners) {
        this.onlineUsers = online_users_amongst_winners;
    }

    public void setOptions_Eng(List<String> optionsEng) {
        this.optionsEng = optionsEng;
    }

    public void setOptions_Urdu(List<String> optionsUrdu) {
        this.optionsUrdu = optionsUrdu;
    }

    public void setOutputDirs(List<String> outputDirs) {
        this.outputDirs = outputDirs;
    }

    public void setPaidLife(boolean paidLife) {
        this.paidLife = paidLife;
    }

    public void setPaidLife_used_question(int paidLife_used_question) {
        this.paidLifeUsedQuestion = paidLife_used_question;
    }

    /**
     * Stored as an int, so leading zeros are not kept; a code made of the digits 0, 1, 2, 3 is
     * held as 123.
     */
    public void setPincode(int pin) {
        this.pincode = pin;
    }

    /**
     * Overwrites the "playing" value the two-argument constructor may have set.
     */
    public void setPlaying_status(String playingStatus) {
        this.playingStatus = playingStatus;
    }

    /**
     * The only writer of popup, which displayPopup reads.
     */
    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public void setPrizeMoney(String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public void setPromocode_max_hits(int promocode_max_hits) {
        this.promocodeMaxHits = promocode_max_hits;
    }

    public void setPromocode_menu_urls(List<String> promocode_menu_urls) {
        this.promocodeMenuUrls = promocode_menu_urls;
    }

    public void setQuestion_Eng(String questionEng) {
        this.questionEng = questionEng;
    }

    public void setQuestion_Event(String questionEvent) {
        this.questionEvent = questionEvent;
    }

    public void setQuestion_Rm(int question_Rm) {
        this.questionRm = question_Rm;
    }

    public void setQuestion_Urdu(String questionUrdu) {
        this.questionUrdu = questionUrdu;
    }

    public void setQuestion_sponsor_urls(List<String> question_sponsor_urls) {
        this.questionSponsorUrls = question_sponsor_urls;
    }

    public void setReadDir(List<String> readDir) {
        this.readDir = readDir;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }

    /**
     * receivingAnswer and acceptAnswer are independent booleans; setting one does not change the
     * other.
     */
    public void setReceiving_answer(boolean receiving_answer) {
        this.receivingAnswer = receiving_answer;
    }

    public void setRejoin_game_pkr(int rejoin_game_pkr) {
        this.rejoinGamePkr = rejoin_game_pkr;
    }

    public void setRejoin_game_times(int rejoin_game_times) {
        this.rejoinGameTimes = rejoin_game_times;
    }

    public void setRewardType(String reward_type) {
        this.rewardType = reward_type;
    }

    public void setRunAds(boolean runAds) {
        this.runAds = runAds;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public void setSharePerUser(double share_per_user) {
        this.sharePerUser = share_per_user;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setShowAdFullScreen(boolean showAdFullScreen) {
        this.showAdFullScreen = showAdFullScreen;
    }

    public void setShow_consoli_rewarded_live(boolean show_consoli_rewarded_live) {
        this.show_consoli_rewarded_live = show_consoli_rewarded_live;
    }

    public void setShow_lucky_winners(boolean show_lucky_winners) {
        this.showLuckyWinners = show_lucky_winners;
    }

    public void setShow_popup_inapp(String show_popup_inapp) {
        this.showPopupInapp = show_popup_inapp;
    }

    public void setShow_rewarded_video_button(boolean show_rewarded_video_button) {
        this.showRewardedVideoButton = show_rewarded_video_button;
    }

    public void setSlow_internet(boolean slow_internet) {
        this.slowInternet = slow_internet;
    }

    public void setSocketAddress(String socketAddress) {
        this.socketAddress = socketAddress;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsor_logo_url(String sponsor_logo_url) {
        this.sponsorLogoUrl = sponsor_logo_url;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamSettings(List<String> streamSettings) {
        this.streamSettings = streamSettings;
    }

    public void setStreamSettingsURL(String streamSettingsURL) {
        this.streamSettingsUrl = streamSettingsURL;
    }

    public void setStream_connect(int stream_connect) {
        this.stream_connect = stream_connect;
    }

    public void setTermsOfUseFirestoreVersion(float tosFirestoreVersion) {
        this.termsOfUseFirestoreVersion = tosFirestoreVersion;
    }

    public void setTestersDocument(TestersDocument testersDocument) {
        this.testersDocument = testersDocument;
    }

    public void setTotalRewardPoints(int totalRewardPoints) {
        this.totalRewardPoints = totalRewardPoints;
    }

    /**
     * Nothing ties this value to current_question, so either can be set first and no ordering
     * between them is enforced.
     */
    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public void setWater_mark(String water_mark) {
        this.waterMark = water_mark;
    }

    public void setWebgames_apis_hit_threshold(int webgames_apis_hit_threshold) {
        this.webgamesApisHitThreshold = webgames_apis_hit_threshold;
    }

    public void setWinnersCount(int winnersCount) {
        this.winnersCount = winnersCount;
    }

    public void setWinners_processed(boolean winners_processed) {
        this.winnersProcessed = winners_processed;
    }

    public void setWinningAmount(int winningAmount) {
        this.winningAmount = winningAmount;
    }

    /**
     * Writes documentName, replacing its "Realtime" default; null is accepted.
     */
    public void setmDocumentName(String mDocumentName) {
        this.documentName = mDocumentName;
    }

}
