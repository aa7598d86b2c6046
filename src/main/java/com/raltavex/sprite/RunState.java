/*
 * Running, paused and stopped states.
 */
package com.raltavex.sprite;

public enum RunState {
    
    RUN, PAUSE, STOP,
    
}
