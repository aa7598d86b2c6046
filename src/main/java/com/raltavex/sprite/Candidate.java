package com.raltavex.sprite;

/**
 * A job vacancy: the city cell of the company, its name, the hourly salary, the job title and
 * the kind of task the job plays, and what the interview asks: a finished major, a previous job
 * title (null when not asked) and a trait level.
 */
public class Candidate {
	LabeledItem site;
	String companyName;
	int salary;
	Occupation title;
	MiniGame task;
	Career major;
	Occupation previousTitle;
	int level;
}
