package com.lorleren.earnmi.bean;

/**
 * A keyword of the search history (positions/keyword_list).
 */
public class SearchBean {
    /**
     * There is no equals override, so two beans with the same keyword compare unequal.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
