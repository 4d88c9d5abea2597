/*
 * Serializable holder of a list of raw ArrayLists and an int id.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarLocalModel implements Serializable {

    List<ArrayList> storeBeanList;

    int userId;
}
