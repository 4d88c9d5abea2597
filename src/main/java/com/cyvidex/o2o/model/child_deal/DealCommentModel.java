/*
 * Holds one reply of deal comments: the total count as text in dp_count and a list of DPBean
 * entries, each with author avatar and name, time, content, reply content, an image list and a
 * point value as text.
 */
package com.cyvidex.o2o.model.child_deal;

import com.cyvidex.o2o.model.BaseActModel;

import java.util.List;

/**
 * 商品评论 (requestDealComments)
 */
public class DealCommentModel extends BaseActModel {

    /**
     * Kept as text, and separate from list: it is never derived from the list's size.
     */
    private String dp_count;
    private List<DPBean> list;

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public List<DPBean> getList() {
        return list;
    }

    public void setList(List<DPBean> list) {
        this.list = list;
    }

    public static class DPBean {

        private String id;
        private String user_avatar;
        private String user_name;
        private String create_time;
        private String content;
        private String reply_content;
        /**
         * Null when never set; nothing here swaps in an empty list, so check before iterating.
         */
        private List<String> images;
        private String point;

        public String getId() {
            return id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getPoint() {
            return point;
        }
    }
}
