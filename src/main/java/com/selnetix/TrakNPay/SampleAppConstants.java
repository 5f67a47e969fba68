/*
 * Holds one mutable static order-id string, shared process-wide and null until assigned.
 */
package com.selnetix.TrakNPay;

public class SampleAppConstants {

    public static String PG_ORDER_ID;
}
