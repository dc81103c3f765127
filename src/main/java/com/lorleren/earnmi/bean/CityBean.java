package com.lorleren.earnmi.bean;

/**
 * A city of area_list_one or a district of area_list_three_one; letter is the upper-case first
 * letter of the city's pinyin (cities only).
 */
public class CityBean {
    private String name;
    private String sn;
    /**
     * Left unset for districts, so code that groups by letter must be given only cities.
     */
    private String letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
