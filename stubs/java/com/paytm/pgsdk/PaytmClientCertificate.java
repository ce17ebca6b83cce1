// Stand-in for the Paytm PG SDK (not served by any registry): only the members the app calls.
package com.paytm.pgsdk;

/** Client certificate of a transaction; the app passes none. */
public class PaytmClientCertificate {
}
