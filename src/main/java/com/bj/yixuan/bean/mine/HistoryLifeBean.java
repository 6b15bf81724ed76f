/*
 * Holds a create_at string and a nested RecordBean with id, type, title, content, logo,
 * number_likes, number_reads, status and is_deleted. Unlike the collection beans, it has no cid,
 * and the nested record carries its own id.
 */
package com.bj.yixuan.bean.mine;

public class HistoryLifeBean {
    private String create_at;
    private RecordBean record;

    public String getCreate_at() {
        return create_at;
    }

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private int id;
        private String type;
        private String title;
        private String content;
        private String logo;
        private int number_likes;
        private int number_reads;
        /**
         * status and is_deleted are plain ints returned exactly as given; this class does not
         * check them or combine them.
         */
        private int status;
        private int is_deleted;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public int getNumber_likes() {
            return number_likes;
        }

        public int getNumber_reads() {
            return number_reads;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_deleted() {
            return is_deleted;
        }
    }
}
