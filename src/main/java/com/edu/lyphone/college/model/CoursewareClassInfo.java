/*
 * Serializable value object for one class within a course. It holds the class id and name, the
 * member limit and the current person count, plus the id and name of the course it belongs to.
 * IClassSelect hands it over when a class is picked.
 */
package com.edu.lyphone.college.model;

import java.io.Serializable;

public class CoursewareClassInfo implements Serializable
{
	private static final long serialVersionUID = 6595744992002534519L;
	private int id;
	/**
	 * Nothing here checks personCount against this limit; callers must enforce it.
	 */
	private int memberLimit;
	private String name;
	private int personCount;

	private int courseId;
	private String courseName;

	public int getCourseId()
	{
		return courseId;
	}

	public void setCourseId(int courseId)
	{
		this.courseId = courseId;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public int getPersonCount()
	{
		return personCount;
	}

	public void setPersonCount(int personCount)
	{
		this.personCount = personCount;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getMemberLimit()
	{
		return memberLimit;
	}

	public void setMemberLimit(int memberLimit)
	{
		this.memberLimit = memberLimit;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

}
