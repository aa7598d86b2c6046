/*
 * Identifies each screen the game can show. The values are grouped as setup screens, the Home and
 * Map hubs, events, venues such as Cafe and Gym, item and collection screens, and further event,
 * reward and end-game screens.
 */
package com.raltavex.sprite;

public enum Screen {
    
    Title, Menu, StatQuestions, StatEdit, Face, 
    
    Home, Map, EventDating, Street, Newspaper,
    
    College, 
    
    BoyLoveMessage, Lose, WinGameMarried, AskForMarried, EventSelectBoy, TargetFinish, EventIll, EventRobbed, PrepareEventDating, DollAchievement, EventBuyOrRent, EventRest, 
    
    Property, 
    
    Task, Hospital, Boutique, Bridal, Cafe, Gym, HairSaloon, Museum, Police, Receptionist, Restaurant, Store,
    
    CheckupResult, MyCollection, 
    
    Dresses, Bags, Footwear, EventWinTask, EventLoseTask, CarShowroom, EventInterview, 
    
    EventMonthlyBill, EventBill, EventWeekEnd, EventChangeDay, TestDrive, Story, EventViolateTraffic, EventTarget, DetailStatus, DifficultySelect, WinGameReward, WinGameAskNew, CaboSaingan, EventCheating
    
}
