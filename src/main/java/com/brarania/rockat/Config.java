/*
 * Static billing constants: the license key and merchant id for BillingProcessor, plus two product
 * ids.
 */
package com.brarania.rockat;

public class Config {
    public final static String LICENSE_KEY ="YOUR_LICENSE_KEY";

    public final static String PRODUCT_ID_IAP ="iap.looneyd.19.99";
    public final static String PRODUCT_ID_IAP_2 ="iap.looneyd.9.99";

    public final static String MERCHANT_ID = null;
}
