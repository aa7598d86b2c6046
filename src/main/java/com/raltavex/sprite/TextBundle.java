/*
 * Groups a key, a Location and an untyped map of values.
 */
package com.raltavex.sprite;

import java.util.HashMap;

public class TextBundle {
    
    public String key;
    
    public Location info;
    
    public HashMap values = new HashMap();
}
