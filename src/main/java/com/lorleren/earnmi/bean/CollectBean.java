package com.lorleren.earnmi.bean;

/**
 * A favourite task (user/collect); getId() is the task's id, collectTime "yyyy-MM-dd HH:mm".
 */
public class CollectBean extends TaskListBean {
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String collectTime;

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }
}
