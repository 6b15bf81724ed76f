package com.bj.yixuan.bean.mine;

public class ArticleCollectionBean {
    private int cid;
    private RecordBean record;

    public int getCid() {
        return cid;
    }

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private int status;
        private int is_deleted;

        public int getStatus() {
            return status;
        }

        public int getIs_deleted() {
            return is_deleted;
        }
    }
}
