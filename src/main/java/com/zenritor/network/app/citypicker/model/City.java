/*
 * Holds one city as an immutable value of id, name and pinyin, set once at construction and read
 * only through getters.
 */
package com.zenritor.network.app.citypicker.model;

/**
 * A row of the City table in china_cities.db.
 */
public class City {
    private final int id;
    private final String name;
    private final String pinyin;

    /**
     * Arguments are stored without checks, so a null name or pinyin passes straight through to the
     * getters.
     */
    public City(int id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
