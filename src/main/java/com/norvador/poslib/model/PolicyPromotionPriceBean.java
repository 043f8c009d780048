/*
 * Bundles a price with the policy promotion it came from, which is recorded three ways: the
 * promotion's id string, the PolicyPromotion object and one PolicyPromotionDetail. All four fields
 * are set separately. Nothing here checks that the id matches the object or that the detail
 * belongs to that promotion, so callers must keep them consistent.
 */
package com.norvador.poslib.model;

import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;

public class PolicyPromotionPriceBean {
    private float price;
    private String policyPromotionId;
    private PolicyPromotion policyPromotion;
    private PolicyPromotionDetail policyPromotionDetail;


    public PolicyPromotion getPolicyPromotion() {
        return policyPromotion;
    }

    public void setPolicyPromotion(PolicyPromotion policyPromotion) {
        this.policyPromotion = policyPromotion;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPolicyPromotionId() {
        return policyPromotionId;
    }

    public void setPolicyPromotionId(String policyPromotionId) {
        this.policyPromotionId = policyPromotionId;
    }

    public PolicyPromotionDetail getPolicyPromotionDetail() {
        return policyPromotionDetail;
    }

    public void setPolicyPromotionDetail(PolicyPromotionDetail policyPromotionDetail) {
        this.policyPromotionDetail = policyPromotionDetail;
    }
}
