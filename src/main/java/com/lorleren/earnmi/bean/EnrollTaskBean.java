package com.lorleren.earnmi.bean;

/**
 * A task the user signed up for (user/sign_lists); getId() is the task's id. status: 1 signed up,
 * 2 admitted, 3 ended; signTime "yyyy-MM-dd HH:mm".
 */
public class EnrollTaskBean extends TaskListBean {
    /**
     * Matches MineFragment's enroll tabs 1 to 3; tab 0 shows every status.
     */
    private int status;
    private String signTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
