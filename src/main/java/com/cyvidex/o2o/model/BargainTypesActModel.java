/*
 * Models the bargain goods category reply. The envelope wraps indexs, which wraps a list of
 * categories, and each category holds an id, a name and an image reference as text.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 砍价商品分类 (getBargainGoodsTypes)
 */
public class BargainTypesActModel extends BaseActModel {

    private BargainIndexModel indexs;

    public BargainIndexModel getIndexs() {
        return indexs;
    }

    public void setIndexs(BargainIndexModel indexs) {
        this.indexs = indexs;
    }

    public static class BargainIndexModel {

        private List<BargainTypeModel> list;

        public List<BargainTypeModel> getList() {
            return list;
        }

        public void setList(List<BargainTypeModel> list) {
            this.list = list;
        }

        /**
         * Offers getters only, so code outside this class has no setter through which to assign
         * these three fields.
         */
        public static class BargainTypeModel {

            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
