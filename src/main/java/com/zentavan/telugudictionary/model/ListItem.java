/*
 * Holds one dictionary entry as four public, unchecked strings. Serializable lets an Intent extra
 * carry it from one activity to another.
 */
package com.zentavan.telugudictionary.model;

import java.io.Serializable;

/**
 * One row of the Dictionary table. Screens hand it to each other under the "word" extra.
 */
public class ListItem implements Serializable {
    public String EnglishWord;
    public String HindiWord;
    public String WordId;
    /**
     * Stored as text. The online translator writes "2" here for the rows it saves.
     */
    public String Fav;

    public ListItem(String englishWord, String hindiWord, String wordId, String fav) {
        EnglishWord = englishWord;
        HindiWord = hindiWord;
        WordId = wordId;
        Fav = fav;
    }
}
