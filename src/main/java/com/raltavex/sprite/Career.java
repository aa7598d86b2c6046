/*
 * Lists the careers a character can hold, with NONE for no career.
 */
package com.raltavex.sprite;

public enum Career {

    NONE,
    ArtDesign,
    Fashion,
    Archaeology,
    Accounting,
    Nursing,    
    Management,

}
