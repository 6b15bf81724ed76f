/*
 * Holds cid, create_at and a nested RecordBean with status, is_deleted, title, logo and
 * number_likes, the same fields as ArticleCollectionBean and CourseCollectionBean but in a
 * separate type. No field has a setter, and record stays null unless filled, so callers should
 * check it before reading the nested values.
 */
package com.bj.yixuan.bean.mine;

public class HistoryClassBean {
    private int cid;
    private RecordBean record;
    private String create_at;

    public int getCid() {
        return cid;
    }

    public RecordBean getRecord() {
        return record;
    }

    public String getCreate_at() {
        return create_at;
    }

    public static class RecordBean {
        private int status;
        private int is_deleted;
        private String title;
        private String logo;
        private int number_likes;

        public int getStatus() {
            return status;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public int getNumber_likes() {
            return number_likes;
        }
    }
}
