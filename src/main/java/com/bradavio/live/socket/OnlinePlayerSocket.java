package com.bradavio.live.socket;

import java.io.Serializable;

/**
 * The online-player connection kept in TheGameCollectionFields. Nothing in the app reads or
 * writes more than the reference, which is serialized with its holder.
 */
public class OnlinePlayerSocket implements Serializable {
}
