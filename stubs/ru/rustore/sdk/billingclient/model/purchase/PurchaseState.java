package ru.rustore.sdk.billingclient.model.purchase;

/**
 * Stand-in for the RuStore billing SDK's purchase states, which no registry here serves: CONFIRMED
 * (paid), CLOSED (a subscription that ended) and CANCELLED (unpaid).
 */
public enum PurchaseState {
    CANCELLED, CONFIRMED, CLOSED
}
