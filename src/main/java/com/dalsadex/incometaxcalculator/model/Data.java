/*
 * Wraps a list of Rate entries set once in the constructor.
 */
package com.dalsadex.incometaxcalculator.model;

import java.util.List;

public class Data {

    List<Rate> rates;

    public Data(List<Rate> rates) {
        this.rates = rates;
    }

    public List<Rate> getRates() {
        return rates;
    }
}
