/*
 * Identifiers of the eighteen hair styles, Hair00 through Hair17.
 */
package com.raltavex.sprite;

public enum HairStyle {
    
    Hair00, Hair01, Hair02, Hair03, Hair04, Hair05, Hair06, Hair07, Hair08, Hair09, Hair10, Hair11, Hair12, Hair13, Hair14, Hair15, Hair16, Hair17,
    
}
