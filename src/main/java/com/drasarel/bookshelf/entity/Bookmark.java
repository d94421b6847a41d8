/*
 * Mutable record of one bookmark. The constructor takes all seven values in field order and stores
 * them unchecked, and each value then has a getter and a setter. Equality is Object's identity, so
 * two bookmarks with equal fields still count as different entries in a list or set.
 */
package com.drasarel.bookshelf.entity;

/**
 * Bookmark
 */
public class Bookmark {

    private int index;
    /**
     * Kept as the string given; no date format is parsed or enforced here.
     */
    private String date;
    private int location;
    private String snapshot;
    private int fontSize;
    private String chapterName;
    private String book;

    /**
     * Arguments are positional, and index, location and fontSize are all ints, so swapping two of
     * them still compiles; the strings may be null.
     */
    public Bookmark(int index, String date, int location, String snapshot,
                    int fontSize, String chapterName, String book) {
        this.index = index;
        this.date = date;
        this.location = location;
        this.snapshot = snapshot;
        this.fontSize = fontSize;
        this.chapterName = chapterName;
        this.book = book;
    }

    public String getBook() {
        return book;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getDate() {
        return date;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getIndex() {
        return index;
    }

    public int getLocation() {
        return location;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

}
