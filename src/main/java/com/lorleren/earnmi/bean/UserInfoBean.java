/*
 * Holds the signed-in user's phone, nickname and picture from the user-info answer. MineFragment
 * shows all three and loads the picture only when it is not empty.
 */
package com.lorleren.earnmi.bean;

/**
 * The signed-in user (user/user_info).
 */
public class UserInfoBean {
    private String phone;
    private String nickname;
    private String picture;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
