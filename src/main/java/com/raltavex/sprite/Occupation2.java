/*
 * Holds one career's record: the career, selection and unlock flags, level, count and amount.
 */
package com.raltavex.sprite;

public class Occupation2 {

    public Career career;
    public boolean isSelected;
    public boolean isUnlocked;
    public int level;
    public int count;
    public int amount;
}
