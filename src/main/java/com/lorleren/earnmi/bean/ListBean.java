package com.lorleren.earnmi.bean;

import org.json.JSONArray;

/**
 * The array "data" of a list answer (the whole answer text that callers pass is not kept).
 */
public class ListBean {
    private JSONArray array;

    public ListBean(JSONArray array, String json) {
        this.array = array;
    }

    /**
     * Returns the held array itself, so every holder sees any change made to it.
     */
    public JSONArray getArray() {
        return array;
    }
}
