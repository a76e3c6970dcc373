package com.solsator.indexbar.model;

/**
 * A row the index bar can file under a letter.
 */
public interface Indexable {

    /**
     * The row's index letter: "A" to "Z", anything else is filed under "#". Never null.
     */
    String getFirstChar();
}
