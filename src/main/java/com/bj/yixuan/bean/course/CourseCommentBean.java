package com.bj.yixuan.bean.course;

public class CourseCommentBean {
}
