/*
 * Enumerates the stats a character tracks, grouped as traits, skills and conditions such as mood,
 * meal, money and relation.
 */
package com.raltavex.sprite;

public enum Attribute {

    traitCreative,
    traitLogic,
    traitLeadership,
    traitCourage,
    traitCharming,

    skillCooking,
    skillSport,
    skillTeaching,

    conditionMood,
    conditionMeal,
    conditionFresh,
    conditionHealth,
    conditionEndurance,
    conditionAppeal,
    conditionMoney,
    conditionRelation
    
}
