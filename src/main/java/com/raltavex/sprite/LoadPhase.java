/*
 * Three phases as distinct values: Loading, Playing and Unloading.
 */
package com.raltavex.sprite;

public enum LoadPhase {
    
    Loading, Playing, Unloading,
    
}
