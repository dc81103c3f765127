package com.lorleren.earnmi.bean;

import org.json.JSONArray;

/**
 * The array "data" of a list answer together with the whole answer text.
 */
public class ListBean {
    private JSONArray array;
    private String json;

    public ListBean(JSONArray array, String json) {
        this.array = array;
        this.json = json;
    }

    public JSONArray getArray() {
        return array;
    }
}
