package com.raltavex.sprite;

/**
 * A job vacancy: the city cell of the company, its name, the hourly salary, the job title and
 * the kind of task the job plays.
 */
public class Candidate {
	LabeledItem site;
	String companyName;
	int salary;
	Occupation title;
	MiniGame task;
}
