package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 猜你喜欢 (guessYouLike)
 */
public class GuessYouLikeActModel extends BaseActModel {

    private List<GuessYouLikeModel> three_info;

    public List<GuessYouLikeModel> getThree_info() {
        return three_info;
    }

    public void setThree_info(List<GuessYouLikeModel> three_info) {
        this.three_info = three_info;
    }

    public static class GuessYouLikeModel {

        private String id;
        private String name;
        private String preview;
        private String ref_avg_price;
        private String quan_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getQuan_name() {
            return quan_name;
        }

        public void setQuan_name(String quan_name) {
            this.quan_name = quan_name;
        }
    }
}
