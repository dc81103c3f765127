package com.lorleren.earnmi.bean;

import java.util.List;

/**
 * A task with its details (positions/info). type: 1 post, 2 internship, 3 full time; amountWay:
 * 1 daily, 2 monthly, 3 weekly, 4 on completion, 5 negotiable; sex: 0 any, 1 men, 2 women;
 * welfare: codes "1" to "7"; collected: whether the signed-in user keeps it as a favourite.
 */
public class TaskDetailBean extends TaskListBean {
    private int type;
    private int amountWay;
    private int sex;
    private List<String> welfare;
    private String content;
    private String city;
    private int citySn;
    private String createTime;
    private String endTime;
    private boolean collected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmountWay() {
        return amountWay;
    }

    public void setAmountWay(int amountWay) {
        this.amountWay = amountWay;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCitySn() {
        return citySn;
    }

    public void setCitySn(int citySn) {
        this.citySn = citySn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
