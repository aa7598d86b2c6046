/*
 * Occupation constants, with NONE declared first. Names sit in groups such as AssistantChef, Chef
 * and HeadChef. Spellings are used exactly as declared, so every reference must match them.
 */
package com.raltavex.sprite;

public enum Occupation {
	NONE, Janitor, Cashier, AssistantNurse, Nurse,
	Manager, Director, AerobicInstructor, SalesPromotionGirl, MarketingStaff,
	Waitress, AssistantChef, Chef, HeadChef, JuniorWebDesigner,
	SeniorWebDesinger, LeadDesigner, AssistantStylist, Stylist,
	AssistantKindergartenTeacher, KindergartenTeacher, AssistantSchoolTeacher,
	SchoolTeacher, AssistantTailor, Tailor, AssistantFashionDesigner, FashionDesigner,
	AssistantArchaeolog, Archaelog, AssistantAuditor, Auditor, LeadAuditor,
	Officer, Leutenant, Sergeant, Major
}
