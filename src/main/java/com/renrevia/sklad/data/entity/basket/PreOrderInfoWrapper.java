/*
 * Serializable holder that carries a list of PreOrderInfo as one object. The list reference is
 * stored and returned as given, and the setter replaces it.
 */
package com.renrevia.sklad.data.entity.basket;

import java.io.Serializable;
import java.util.List;

public class PreOrderInfoWrapper implements Serializable {

    private List<PreOrderInfo> preOrderInfoList;

    public PreOrderInfoWrapper(List<PreOrderInfo> preOrderInfoList) {
        this.preOrderInfoList = preOrderInfoList;
    }


    public List<PreOrderInfo> getPreOrderInfoList() {
        return preOrderInfoList;
    }

    public void setPreOrderInfoList(List<PreOrderInfo> preOrderInfoList) {
        this.preOrderInfoList = preOrderInfoList;
    }
}
