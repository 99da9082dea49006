package com.edu.lyphone.teaPhone.teacher.domain;

/**
 * 学生考试的一道题目的结果
 */
public class QuestionResult {
}
