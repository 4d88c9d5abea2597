/*
 * Response model adding nothing to BaseActModel beyond an explicit empty constructor.
 */
package com.cyvidex.o2o.model;

public class AppUserLoginOutActModel extends BaseActModel {

    public AppUserLoginOutActModel() {
    }
}
