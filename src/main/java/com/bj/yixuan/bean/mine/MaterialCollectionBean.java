/*
 * Holds one material entry: its id and cid, create_at, the user's my_liked and my_collection
 * values, a list of MaterialCommentBean comments, and a nested RecordBean. The RecordBean carries
 * type, view, is_deleted, remark, logo, source, size, three counters and a member. The flags, the
 * comment list and RecordBean's number_likes and number_collection have setters, so a screen can
 * update the object it already holds; every other field is read-only. The flag setters and the
 * counter setters live on different objects, so keeping them in step is the caller's job.
 */
package com.bj.yixuan.bean.mine;

import com.bj.yixuan.bean.MaterialCommentBean;
import java.util.List;

public class MaterialCollectionBean {
    private int id;
    private int cid;
    private String create_at;
    private int my_liked;
    private int my_collection;
    private List<MaterialCommentBean> comments;
    private RecordBean record;

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getMy_liked() {
        return my_liked;
    }

    public void setMy_liked(int my_liked) {
        this.my_liked = my_liked;
    }

    public int getMy_collection() {
        return my_collection;
    }

    public void setMy_collection(int my_collection) {
        this.my_collection = my_collection;
    }

    public List<MaterialCommentBean> getComments() {
        return comments;
    }

    /**
     * Stores the list reference it is given, so later changes to that list show through
     * getComments().
     */
    public void setComments(List<MaterialCommentBean> comments) {
        this.comments = comments;
    }

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private int id;
        private String type;
        private int view;
        private int is_deleted;
        private String remark;
        private String logo;
        private String source;
        private String size;
        private int number_likes;
        private int number_collection;
        private int number_comment;
        /**
         * Reuses the member type nested in MaterialCommentBean instead of declaring one of its
         * own.
         */
        private MaterialCommentBean.MemberBean member;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getView() {
            return view;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public String getRemark() {
            return remark;
        }

        public String getLogo() {
            return logo;
        }

        public String getSource() {
            return source;
        }

        public String getSize() {
            return size;
        }

        public int getNumber_likes() {
            return number_likes;
        }

        public void setNumber_likes(int number_likes) {
            this.number_likes = number_likes;
        }

        public int getNumber_collection() {
            return number_collection;
        }

        public void setNumber_collection(int number_collection) {
            this.number_collection = number_collection;
        }

        public int getNumber_comment() {
            return number_comment;
        }

        public MaterialCommentBean.MemberBean getMember() {
            return member;
        }
    }
}
