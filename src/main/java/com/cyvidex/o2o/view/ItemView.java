/*
 * Lets a panel cell show or hide its highlighted state.
 */
package com.cyvidex.o2o.view;

public interface ItemView {
    void setFocus(boolean isFocused);
}
