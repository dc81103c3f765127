package com.lorleren.earnmi.bean;

import java.util.List;

/**
 * A task with its details (positions/info). welfare: codes "1" to "7"; collected: whether the
 * signed-in user keeps it as a favourite.
 */
public class TaskDetailBean extends TaskListBean {
    /**
     * Codes as text, unlike the inherited labelName, which holds the names.
     */
    private List<String> welfare;
    private String content;
    /**
     * This is an int here, while ResumeInfoBean keeps citySn as a String; convert before comparing
     * them.
     */
    private int citySn;
    private boolean collected;

    public List<String> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<String> welfare) {
        this.welfare = welfare;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCitySn() {
        return citySn;
    }

    public void setCitySn(int citySn) {
        this.citySn = citySn;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
