/*
 * Holds ad configuration as a plain mutable bean with no logic between its members: five nested ad
 * model objects, four string IDs, seventeen boolean show flags and one integer interval, each with
 * a getter and a setter. Every field starts from a default, so a newly built instance already
 * returns usable values without any setter being called. Nothing is validated or synchronised, and
 * each setter replaces the stored value exactly as given.
 */
package com.bradavio.live.collectionfirebase.model;

import com.bradavio.live.ads.model.consoli.ContentLibraryConsoliModel;
import com.bradavio.live.ads.model.consoli.KheloAurJeetoConsoliModel;
import com.bradavio.live.ads.model.consoli.LiveGameConsoliModel;
import com.bradavio.live.ads.model.consoli.LiveGameLeaderboardConsoliModel;
import com.bradavio.live.ads.model.consoli.WebGamesAdModel;

/**
 * Reading code can rely on the defaults below until something calls a setter, because the class
 * itself never changes a field on its own.
 */
public class AdsUtils {

    /**
     * The nested models are created eagerly, so each of their getters returns a non-null object
     * until a setter stores something else in its place.
     */
    private LiveGameConsoliModel liveGameConsoliModel = new LiveGameConsoliModel();
    private KheloAurJeetoConsoliModel kheloAurJeetoConsoliModel = new KheloAurJeetoConsoliModel();
    private LiveGameLeaderboardConsoliModel liveGameLeaderboardConsoliModel = new LiveGameLeaderboardConsoliModel();
    private ContentLibraryConsoliModel contentLibraryConsoliModel = new ContentLibraryConsoliModel();
    private WebGamesAdModel webGamesAdModel = new WebGamesAdModel();
    /**
     * The IDs default to empty strings rather than null, so string methods can be called on them
     * as long as no setter has stored null.
     */
    private String publisher_id = "";
    private String banner_id = "";
    private String interstitial_id = "";
    private String rewarded_id = "";
    /**
     * Only three flags start true: show_banner_leaderboard, show_banner_dashboard and
     * show_rewarded; every other show flag below starts false.
     */
    private boolean show_banner_leaderboard = true;
    private boolean show_banner_dashboard = true;

    /**
     * With these defaults an untouched instance reports interstitials off and rewarded on, both
     * for the general case and, through the two leaderboard flags, off for the leaderboard.
     */
    private boolean show_interstitial = false;
    private boolean show_rewarded = true;
    private boolean show_interstitial_leaderboard = false;
    private boolean show_rewarded_leaderboard = false;

    /**
     * Each consoli placement, whether daily challenge, leaderboard or webview, stays off until its
     * setter is called with true.
     */
    private boolean show_consoli_banner_daily_challenge = false;
    private boolean show_consoli_rewarded_daily_challenge = false;

    private boolean show_consoli_banner_leaderboard = false;
    private boolean show_consoli_rewarded_leaderboard = false;
    private boolean show_consoli_interstitial_leaderboard = false;
    private boolean show_consoli_banner_webview = false;

    /**
     * The mopub webview flags follow the same rule and start false.
     */
    private boolean show_mopub_banner_webview = false;
    private boolean show_consoli_rewarded_webview = false;
    private boolean show_consoli_interstitial_webview = false;

    private boolean show_mopub_rewarded_webview = false;
    private boolean show_mopub_interstitial_webview = false;


    /**
     * Starts at 0; no range is enforced, so a negative or zero value is stored and returned
     * unchanged.
     */
    private int video_ad_interval=0;

    /**
     * The constructor does no work of its own; every default comes from the field initialisers
     * above.
     */
    public AdsUtils() {
    }

    /**
     * Getters hand back the stored reference itself, so changing a returned nested model changes
     * the state held by this instance.
     */
    public String getBanner_id() {
        return banner_id;
    }

    public ContentLibraryConsoliModel getContentLibraryConsoliModel() {
        return contentLibraryConsoliModel;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    public KheloAurJeetoConsoliModel getKheloAurJeetoConsoliModel() {
        return kheloAurJeetoConsoliModel;
    }

    public LiveGameConsoliModel getLiveGameConsoliModel() {
        return liveGameConsoliModel;
    }

    public LiveGameLeaderboardConsoliModel getLiveGameLeaderboardConsoliModel() {
        return liveGameLeaderboardConsoliModel;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public String getRewarded_id() {
        return rewarded_id;
    }

    public int getVideo_ad_interval() {
        return video_ad_interval;
    }

    public WebGamesAdModel getWebGamesAdModel() {
        return webGamesAdModel;
    }


    /**
     * Boolean flags use the is prefix for reading and the set prefix for writing, and each pair
     * touches only its own field.
     */
    public boolean isShow_banner_dashboard() {
        return show_banner_dashboard;
    }

    public boolean isShow_banner_leaderboard() {
        return show_banner_leaderboard;
    }

    public boolean isShow_consoli_banner_daily_challenge() {
        return show_consoli_banner_daily_challenge;
    }

    public boolean isShow_consoli_banner_leaderboard() {
        return show_consoli_banner_leaderboard;
    }

    public boolean isShow_consoli_banner_webview() {
        return show_consoli_banner_webview;
    }

    public boolean isShow_consoli_interstitial_leaderboard() {
        return show_consoli_interstitial_leaderboard;
    }

    public boolean isShow_consoli_interstitial_webview() {
        return show_consoli_interstitial_webview;
    }

    public boolean isShow_consoli_rewarded_daily_challenge() {
        return show_consoli_rewarded_daily_challenge;
    }

    public boolean isShow_consoli_rewarded_leaderboard() {
        return show_consoli_rewarded_leaderboard;
    }

    public boolean isShow_consoli_rewarded_webview() {
        return show_consoli_rewarded_webview;
    }


    public boolean isShow_interstitial() {
        return show_interstitial;
    }

    public boolean isShow_interstitial_leaderboard() {
        return show_interstitial_leaderboard;
    }

    public boolean isShow_mopub_banner_webview() {
        return show_mopub_banner_webview;
    }

    public boolean isShow_mopub_interstitial_webview() {
        return show_mopub_interstitial_webview;
    }

    public boolean isShow_mopub_rewarded_webview() {
        return show_mopub_rewarded_webview;
    }

    public boolean isShow_rewarded() {
        return show_rewarded;
    }

    public boolean isShow_rewarded_leaderboard() {
        return show_rewarded_leaderboard;
    }

    /**
     * Setters store the argument directly; passing null to a string or model setter makes the
     * matching getter return null from then on.
     */
    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    /**
     * Replacing a nested model drops the eagerly built default, and any earlier reference obtained
     * from the getter no longer reflects this instance.
     */
    public void setContentLibraryConsoliModel(ContentLibraryConsoliModel contentLibraryConsoliModel) {
        this.contentLibraryConsoliModel = contentLibraryConsoliModel;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }

    public void setKheloAurJeetoConsoliModel(KheloAurJeetoConsoliModel kheloAurJeetoConsoliModel) {
        this.kheloAurJeetoConsoliModel = kheloAurJeetoConsoliModel;
    }

    public void setLiveGameConsoliModel(LiveGameConsoliModel liveGameConsoliModel) {
        this.liveGameConsoliModel = liveGameConsoliModel;
    }

    public void setLiveGameLeaderboardConsoliModel(LiveGameLeaderboardConsoliModel liveGameLeaderboardConsoliModel) {
        this.liveGameLeaderboardConsoliModel = liveGameLeaderboardConsoliModel;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public void setRewarded_id(String rewarded_id) {
        this.rewarded_id = rewarded_id;
    }


    /**
     * The dashboard and leaderboard banner flags can be switched separately, since each setter
     * writes only its own field.
     */
    public void setShow_banner_dashboard(boolean show_banner_dashboard) {
        this.show_banner_dashboard = show_banner_dashboard;
    }

    public void setShow_banner_leaderboard(boolean show_banner_leaderboard) {
        this.show_banner_leaderboard = show_banner_leaderboard;
    }

    public void setShow_consoli_banner_daily_challenge(boolean show_consoli_banner_daily_challenge) {
        this.show_consoli_banner_daily_challenge = show_consoli_banner_daily_challenge;
    }

    public void setShow_consoli_banner_leaderboard(boolean show_consoli_banner_leaderboard) {
        this.show_consoli_banner_leaderboard = show_consoli_banner_leaderboard;
    }

    public void setShow_consoli_banner_webview(boolean show_consoli_banner_webview) {
        this.show_consoli_banner_webview = show_consoli_banner_webview;
    }

    public void setShow_consoli_interstitial_leaderboard(boolean show_consoli_interstitial_leaderboard) {
        this.show_consoli_interstitial_leaderboard = show_consoli_interstitial_leaderboard;
    }

    public void setShow_consoli_interstitial_webview(boolean show_consoli_interstitial_webview) {
        this.show_consoli_interstitial_webview = show_consoli_interstitial_webview;
    }

    public void setShow_consoli_rewarded_daily_challenge(boolean show_consoli_rewarded_daily_challenge) {
        this.show_consoli_rewarded_daily_challenge = show_consoli_rewarded_daily_challenge;
    }

    public void setShow_consoli_rewarded_leaderboard(boolean show_consoli_rewarded_leaderboard) {
        this.show_consoli_rewarded_leaderboard = show_consoli_rewarded_leaderboard;
    }

    public void setShow_consoli_rewarded_webview(boolean show_consoli_rewarded_webview) {
        this.show_consoli_rewarded_webview = show_consoli_rewarded_webview;
    }

    public void setShow_interstitial(boolean show_interstitial) {
        this.show_interstitial = show_interstitial;
    }

    public void setShow_interstitial_leaderboard(boolean show_interstitial_leaderboard) {
        this.show_interstitial_leaderboard = show_interstitial_leaderboard;
    }

    public void setShow_mopub_banner_webview(boolean show_mopub_banner_webview) {
        this.show_mopub_banner_webview = show_mopub_banner_webview;
    }

    public void setShow_mopub_interstitial_webview(boolean show_mopub_interstitial_webview) {
        this.show_mopub_interstitial_webview = show_mopub_interstitial_webview;
    }

    public void setShow_mopub_rewarded_webview(boolean show_mopub_rewarded_webview) {
        this.show_mopub_rewarded_webview = show_mopub_rewarded_webview;
    }

    public void setShow_rewarded(boolean show_rewarded) {
        this.show_rewarded = show_rewarded;
    }

    public void setShow_rewarded_leaderboard(boolean show_rewarded_leaderboard) {
        this.show_rewarded_leaderboard = show_rewarded_leaderboard;
    }

    /**
     * The interval is taken as is, with no clamping or unit conversion.
     */
    public void setVideo_ad_interval(int video_ad_interval) {
        this.video_ad_interval = video_ad_interval;
    }

    /**
     * As with the other model setters, the default WebGamesAdModel is discarded once this is
     * called.
     */
    public void setWebGamesAdModel(WebGamesAdModel webGamesAdModel) {
        this.webGamesAdModel = webGamesAdModel;
    }

}
