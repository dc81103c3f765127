package com.lorleren.earnmi.base;

/**
 * Implemented by screens: a presenter hands each parsed answer back with the tag of its request.
 */
public interface BasePresenter {
    /**
     * The screen casts object according to what, as MineFragment does for 300003.
     */
    void updateUi(Object object, int what);
}
