/*
 * Read-only holder for member-centre messages: a list whose entries carry title, content, creation
 * time as text and an int read flag.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 会员中心消息
 */
public class UserCenterMessageDataModel {

    private List<MessageModel> list;

    public List<MessageModel> getList() {
        return list;
    }

    public static class MessageModel {
        private String title;
        private String content;
        private String create_time;
        /**
         * Reads 0 when never set; no value is checked or interpreted here.
         */
        private int is_read;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
