package com.lorleren.earnmi.bean;

import java.util.List;

/**
 * One area of area_list: a province whose children are cities, whose children are districts.
 */
public class AreaBean {
    private String name;
    private String sn;
    /**
     * The same type is used at each level, so the depth of the tree comes from the data, not from
     * the class.
     */
    private List<AreaBean> children;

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

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
