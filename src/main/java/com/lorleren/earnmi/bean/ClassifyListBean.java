/*
 * Holds one task category from the category list answer, with its second-level categories nested
 * as the same type in children.
 */
package com.lorleren.earnmi.bean;

import java.util.List;

/**
 * A task category of positions/class_list; its children are the second-level categories.
 */
public class ClassifyListBean {
    private int id;
    private String name;
    /**
     * Stays null unless a setter or the parser fills it, so code walking the tree must check it.
     */
    private List<ClassifyListBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassifyListBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyListBean> children) {
        this.children = children;
    }
}
