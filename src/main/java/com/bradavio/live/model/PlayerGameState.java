package com.bradavio.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable state for one player. Serializing it also needs SerializableStringList and the
 * concrete types of every list field to be serializable.
 */
public class PlayerGameState implements Serializable {
    /**
     * String fields with an initializer start as "". The other strings and all lists start as
     * null, and their getters return null until they are set.
     */
    private String localeCode = "";
    private String displayName;
    private String title = "";
    private String channelName;
    private  int level;
    private String hint ;
    private String email;
    private String avatarUrl;
    private  int lifelineCount;
    private String question ;
    private SerializableStringList lifelines;
    private  int correctAnswers ;
    private  int wrongAnswers ;
    private  int points ;
    private String statusText = "";
    /**
     * Starts at 1, while round starts at 0.
     */
    private  int currentRound = 1;
    private boolean soundEnabled = true;
    private  int prize ;
    private String region = "";
    private List<String> pendingAnswers;
    private String nickname = "";
    private String ticket = "";
    private String hintText = "";
    private  int attempts ;
    private boolean active;
    private boolean inLobby = false;
    private String message = "";
    private  int health ;
    private  int multiplier ;
    private List<String> eliminated;
    private boolean answered;
    private boolean locked;
    private String mode = "Realtime";
    private boolean autoAnswer;
    private List<String> answerOptions;
    private int timeLimit;
    private boolean timedOut;
    private boolean paused;
    private String roomId = "";
    /**
     * Three empty strings by default, so getOptions returns null only after setOptions(null).
     */
    private String[] options = {"", "", ""};
    private boolean hasJoined;
    private int pageIndex;
    private boolean ready;
    private int countdown;
    private List<String> winners;
    private List<Long> timestamps;
    private int round;
    private int answerTime;
    private float volume;
    private boolean finished;
    private boolean online;
    private boolean slowConnection;
    private int retryCount;
    private int rank;

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void setWrongAnswers(int wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Writes to hintText, not to the field hint. The field hint backs setStreamUrl and
     * getStreamUrl.
     */
    public void setHint(String hint) {
        this.hintText = hint;
    }
    public String getHint() {
        return hintText;
    }
    /**
     * Keeps the list by reference, and getPendingAnswers returns that same list.
     */
    public void setPendingAnswers(List<String> pendingAnswers) {
        this.pendingAnswers = pendingAnswers;
    }
    public List<String> getPendingAnswers() {
        return pendingAnswers;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getMessage() {
        return message;
    }

    public int getHealth() {
        return health;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The only constructor. Every field except active starts at its declared or type default.
     */
    public PlayerGameState(boolean active) {
        this.active = active;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the array itself, so writing into it changes this state.
     */
    public String[] getOptions() {
        return options;
    }

    /**
     * Stores the caller's array by reference, without copying it.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setEliminated(List<String> eliminated) {
        this.eliminated = eliminated;
    }

    public List<String> getEliminated() {
        return eliminated;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setLifelines(SerializableStringList lifelines) {
        this.lifelines = lifelines;
    }

    public SerializableStringList getLifelines() {
        return lifelines;
    }

    private String sessionKey;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isInLobby() {
        return inLobby;
    }

    public void setInLobby(boolean inLobby) {
        this.inLobby = inLobby;
    }

    public void setAutoAnswer(boolean autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    public boolean isAutoAnswer() {
        return autoAnswer;
    }

    public void setAnswerOptions(List<String> answerOptions) {
        this.answerOptions = answerOptions;
    }

    public List<String> getAnswerOptions() {
        return answerOptions;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setWinners(List<String> winners) {
        this.winners = winners;
    }

    public List<String> getWinners() {
        return winners;
    }

    public void setTimestamps(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getRound() {
        return round;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setOnline(boolean online) {
        this.answered = online;
    }

    public boolean isOnline() {
        return answered;
    }

    public void setSlowConnection(boolean slowConnection) {
        this.slowConnection = slowConnection;
    }

    public boolean isSlowConnection() {
        return slowConnection;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setAnswered(boolean answered) {
        this.online = answered;
    }

    public boolean isAnswered() {
        return online;
    }

    public void setLifelineCount(int lifelineCount) {
        this.lifelineCount = lifelineCount;
    }

    public int getLifelineCount() {
        return lifelineCount;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Backed by the field hint, which is separate from getHint and setHint; those use hintText.
     */
    public void setStreamUrl(String hint) {
        this.hint = hint;
    }

    public String getStreamUrl() {
        return hint;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int score;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

}
