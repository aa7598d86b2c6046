/*
 * Lists the two selectable bag styles, Bag00 and Bag01.
 */
package com.raltavex.sprite;

public enum BagStyle {
    
    Bag00, Bag01,
    
}
