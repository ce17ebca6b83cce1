package com.weltator.ui.homescreen.footer.payment.ccavenuepayment;

import java.util.Random;

/**
 * Small helpers of the CCAvenue payment flow: a null-safe value for the payment extras and a
 * random number for the order id.
 */
public class ServiceUtility {

    /** The value itself, or "" when it is null. */
    public static Object chkNull(Object pData) {
        return (pData == null ? "" : pData);
    }

    /** A random int from min to max, both included. */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
