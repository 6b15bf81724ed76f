package com.bj.yixuan.bean.course;

import com.bj.yixuan.bean.life.ArticleCommentBean;

/**
 * A comment on a course: the same fields as an article's comment.
 */
public class CourseCommentBean extends ArticleCommentBean {
}
