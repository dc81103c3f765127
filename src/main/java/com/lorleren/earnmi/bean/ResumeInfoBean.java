/*
 * Carries the user's resume as one flat record, with a getter and setter per field and no logic of
 * its own. The location is held twice, as three sn codes and as three display names. Nothing here
 * keeps the two in step, so a change of place has to set both.
 */
package com.lorleren.earnmi.bean;

/**
 * The user's resume (user/resume_info). province, city and area are the names of the three sn
 * codes (area is the district); sex 1 man, 2 woman; professionId 1 student, 2 worker; education
 * 1 to 5, -1 when none.
 */
public class ResumeInfoBean {
    private String headImg;
    private String name;
    /**
     * Only 1 and 2 are meaningful. An unset int reads 0, which matches neither.
     */
    private int sex;
    private int age;
    /**
     * The three sn codes pair one for one with province, city and area below; areaSn is the
     * district's code.
     */
    private String provinceSn;
    private String citySn;
    private String areaSn;
    private String province;
    private String city;
    private String area;
    /**
     * 1 means student and 2 means worker. The default 0 matches neither, so it shows that no value
     * was set.
     */
    private int professionId;
    private String wx;
    private String qq;
    /**
     * -1 explicitly means no education, unlike 0, which is only the int default. Valid levels run
     * from 1 to 5.
     */
    private int education;
    private String school;
    private String major;
    private String enrol;
    private String work;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProvinceSn() {
        return provinceSn;
    }

    public void setProvinceSn(String provinceSn) {
        this.provinceSn = provinceSn;
    }

    public String getCitySn() {
        return citySn;
    }

    public void setCitySn(String citySn) {
        this.citySn = citySn;
    }

    public String getAreaSn() {
        return areaSn;
    }

    public void setAreaSn(String areaSn) {
        this.areaSn = areaSn;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEnrol() {
        return enrol;
    }

    public void setEnrol(String enrol) {
        this.enrol = enrol;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
