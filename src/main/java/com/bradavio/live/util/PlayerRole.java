package com.bradavio.live.util;

/**
 * Roles a player document can hold during a live game.
 */
public class PlayerRole {
    public static final String playerRole = "PLAYER";
    public static final String spectatorRole = "SPECTATOR";
    public static final String eliminatedRole = "ELIMINATED";
}
