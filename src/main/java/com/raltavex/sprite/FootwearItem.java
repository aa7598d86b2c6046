/*
 * Identifiers of the sixteen footwear items, Footwear00 through Footwear15.
 */
package com.raltavex.sprite;

public enum FootwearItem {

    Footwear00, Footwear01, Footwear02, Footwear03, Footwear04, Footwear05, Footwear06, Footwear07, Footwear08, Footwear09, Footwear10, Footwear11, Footwear12, Footwear13, Footwear14, Footwear15,
    
}
