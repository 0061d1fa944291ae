package com.bradavio.live.collectionfirebase.event;

/**
 * Model Base class for Event
 */
public class FirebaseEvent {
}
