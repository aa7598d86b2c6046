/*
 * Steps of a payment, starting with ANTRI, which Payer moves to TAGIHAN.
 */
package com.raltavex.sprite;

enum PaymentStep {
    
    ANTRI, TAGIHAN, BAYAR, KEMBALI, SELESAI,
    
}
