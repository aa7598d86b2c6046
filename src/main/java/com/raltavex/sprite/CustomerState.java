/*
 * Phases of a customer, from an empty seat through ordering and waiting to eating.
 */
package com.raltavex.sprite;

enum CustomerState {
    
    EMPTY, ORDERING, WAITING, EATING,
    
}
